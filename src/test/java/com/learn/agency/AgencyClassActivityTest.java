/*
 * Drives the class list screen against stubbed backend replies, then builds the details screen
 * from the intent that the list click started. The saved user id and the agency id extra reach the
 * list and detail queries encrypted with DesCipher, and the test reads those queries back from the
 * stub's recorded requests. The list half must run first, because the details activity is built
 * from the intent it produces.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agency's classes: the list and a class's details. */
public class AgencyClassActivityTest extends AppTest {

    @Test
    public void listsTheAgencysClassesAndShowsOnesDetails() throws Exception {
        serve("agencycenter");
        // The detail query carries this user id, so it is saved before either screen starts.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId("g5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyClassActivity.class).putExtra("agencyId", "a1");
        final AgencyClassActivity activity = Robolectric.buildActivity(AgencyClassActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.ac_lv);
        // Waiting for exactly one laid-out row ties the check to a single-class fixture and makes
        // sure getChildAt(0) below has a view to click.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        BackendStub.Request load = backend.await("getClassByAgency", 0);
        // The encrypted agency id must be followed by type, status and an empty className in this
        // order; the trailing ampersand keeps a non-empty className from matching.
        assertTrue(load.query, load.query.contains("agencyID=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&type=-1&status=3&className=&"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Piano Basics"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The class id comes from the clicked row, not from the intent the list was opened with.
        assertEquals("c1", next.getStringExtra("classID"));

        final AgencyClassDetailsActivity details = Robolectric.buildActivity(AgencyClassDetailsActivity.class, next).setup().get();
        waitUntil(() -> texts(details).contains("Star Music School"));
        BackendStub.Request detail = backend.await("classdetail", 0);
        assertTrue(detail.query, detail.query.contains("userID=" + DesCipher.encrypt("g5", "YOUR_KEY")
                + "&classid=" + DesCipher.encrypt("c1", "YOUR_KEY")));
        List<String> shown = texts(details);
        // Price, discount, enrolment state, head count, address and hours all come from the
        // classdetail reply, so each field the details screen binds is checked.
        assertTrue(shown.toString(), shown.contains("Piano Basics") && shown.contains("￥300") && shown.contains("7.5折")
                && shown.contains("可报名") && shown.contains("7人") && shown.contains("12 Long Road") && shown.contains("20课时"));
    }
}
