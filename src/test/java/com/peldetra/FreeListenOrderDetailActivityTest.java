/*
 * Opens a trial order's detail from intent extras alone, as the order list would pass them, and
 * checks the shown fields and the link to the course page.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A trial lesson order, as the order list opens it. */
public class FreeListenOrderDetailActivityTest extends AppTest {

    @Test
    public void showsTheOrderAndOpensItsCourse() {
        Intent intent = new Intent().putExtra("title", "试听订单").putExtra("aliasOrderNum", "ST1003")
                .putExtra("addtime", "2024-03-02 09:00:00").putExtra("className", "Piano for beginners")
                .putExtra("agencyName", "Star Music School").putExtra("reserveTime", "2024-03-09")
                .putExtra("agencyId", "a1").putExtra("classId", "c1").putExtra("remark", "").putExtra("Status", "1");
        FreeListenOrderDetailActivity activity = Robolectric.buildActivity(FreeListenOrderDetailActivity.class, intent).setup().get();
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("ST1003"));
        // The added time is shown to the minute, so a value with seconds appears with the trailing
        // seconds dropped.
        assertTrue(texts.toString(), texts.contains("2024-03-02 09:00"));
        // A Status extra of "1" is shown as the finished-trial label.
        assertTrue(texts.toString(), texts.contains("试听结束"));
        assertTrue(texts.toString(), texts.contains("2024-03-09"));

        activity.findViewById(R.id.listen_classname_tv).performClick();
        // The course screen is started with the same class id the order carried.
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("classId"));
    }
}
