/*
 * Checks the agency's enrolment and booking lists against a stubbed backend. Each test reaches the
 * lists through the order menu, checks the list query and the row texts, then opens the first
 * row's details screen and checks what it shows. Each activity is built from the intent the
 * previous one started, so the extras are passed the same way as in the app.
 */
package com.learn.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.peldetra.AgencyOrderActivity;
import com.peldetra.AppTest;
import com.peldetra.R;
import com.peldetra.stub.BackendStub;
import com.peldetra.utils.DesCipher;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agency's enrolments and bookings, each with its details. */
public class AgencyApplyActivityTest extends AppTest {

    /**
     * Starting from the order menu with isparent "2" and agency "a1", the enrolment entry must
     * start AgencyApplyActivity. That activity is then built from that same intent.
     */
    private AgencyApplyActivity open() {
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), AgencyOrderActivity.class)
                .putExtra("isparent", "2").putExtra("agencyId", "a1");
        AgencyOrderActivity menu = Robolectric.buildActivity(AgencyOrderActivity.class, orders).setup().get();
        menu.findViewById(R.id.enroll_order_rl).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AgencyApplyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AgencyApplyActivity.class, next).setup().get();
    }

    @Test
    public void listsEnrolmentsAndOpensOnesDetails() throws Exception {
        serve("agencycenter");
        final AgencyApplyActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.aga_applying_lv);
        // Waits until the adapter is set and exactly one row has been laid out, since the list
        // loads asynchronously.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        BackendStub.Request load = backend.await("getAgencyRecruitClasssystem", 0);
        // Enrolments are asked for with status=1 and the encrypted agency id. The bookings test
        // below uses status=2.
        assertTrue(load.query, load.query.contains("agencyid=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&status=1"));
        List<String> shown = texts(activity);
        // The class name and term appear as one joined string in the shown texts.
        assertTrue(shown.toString(), shown.contains("Violin GroupAutumn term") && shown.contains("已报名4人") && shown.contains("￥180"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyDetailsActivity.class.getName(), next.getComponent().getClassName());
        ApplyDetailsActivity details = Robolectric.buildActivity(ApplyDetailsActivity.class, next).setup().get();
        shown = texts(details);
        // The details screen shows the enrolled count, teacher, agency and discount from the same
        // record.
        assertTrue(shown.toString(), shown.contains("Violin GroupAutumn term") && shown.contains("报名4人")
                && shown.contains("Mr Zhao") && shown.contains("Star Music School") && shown.contains("9.0折"));
    }

    @Test
    public void bookingsTabListsBookingsAndOpensOnesDetails() throws Exception {
        serve("agencycenter");
        final AgencyApplyActivity activity = open();
        // Switches to the bookings tab, whose list loads from its own endpoint.
        activity.findViewById(R.id.aga_booking_rl).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.aga_booking_lv);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
        BackendStub.Request load = backend.await("agencyordertclass", 0);
        assertTrue(load.query, load.query.contains("agencyid=" + DesCipher.encrypt("a1", "YOUR_KEY") + "&status=2"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Drum Camp") && texts(activity).contains("已预订3人"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, next).setup().get();
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Drum Camp", "报名3人", "2024-07-01", "Star Music School", "3个")));
        // No field on the details screen may be shown as the text "null".
        assertFalse(shown.toString(), shown.toString().contains("null"));
        details.findViewById(R.id.status_tv).performClick();
        // A tap on the status shows a toast instead of opening a screen.
        assertEquals("暂无报名", toast());
        details.findViewById(R.id.classname_tv).performClick();
        // The class and agency links each start a screen carrying the id from the booking record.
        assertEquals("b1", shadowOf(details).getNextStartedActivity().getStringExtra("classId"));
        details.findViewById(R.id.agency_tv).performClick();
        assertEquals("a1", shadowOf(details).getNextStartedActivity().getStringExtra("agencyId"));
    }
}
