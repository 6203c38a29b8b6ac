/*
 * Opens the teacher list, clicks its single teacher, and builds the details screen from the intent
 * that click started. Both requests are checked for ids encrypted with DesCipher, and the detail
 * screen is checked for the fields its reply fills.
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agency's teachers: the list and a teacher's details. */
public class AgencyTeacherActivityTest extends AppTest {

    @Test
    public void listsTeachersAndShowsOnesDetails() throws Exception {
        serve("agencycenter");
        new UserPrefs(RuntimeEnvironment.getApplication()).saveUserId("g5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgencyTeacherActivity.class).putExtra("agencyId", "a1");
        final AgencyTeacherActivity activity = Robolectric.buildActivity(AgencyTeacherActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.ag_teacher_lv);
        // One row is expected, and its view must exist before the click below.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        BackendStub.Request load = backend.await("searchagencyteacher", 0);
        // The first load sends -1 for both keyword and classid after the encrypted agency id.
        assertTrue(load.query, load.query.contains("agency=" + DesCipher.encrypt("a1", "CHANGEME") + "&keyword=-1&classid=-1"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Ms Li"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgencyTeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The teacher id comes from the clicked row.
        assertEquals("t9", next.getStringExtra("teacherId"));
        final AgencyTeacherDetailsActivity details = Robolectric.buildActivity(AgencyTeacherDetailsActivity.class, next).setup().get();
        // The wait is on the description text, which comes from the findTeacherDetailById reply.
        waitUntil(() -> texts(details).contains("Senior teacher"));
        BackendStub.Request detail = backend.await("findTeacherDetailById", 0);
        assertTrue(detail.query, detail.query.contains("teacher=" + DesCipher.encrypt("t9", "CHANGEME")));
        assertTrue(texts(details).toString(), texts(details).contains("Ms Li") && texts(details).contains("13900000001"));
    }
}
