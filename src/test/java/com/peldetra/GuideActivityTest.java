/*
 * Walks the three-page first-run guide with fake swipes. It checks the progress bar and that the
 * enter button appears only on the last page, then taps it. Entering stores the current guide
 * version under the "count" preferences and leaves for the home screen. That stored value is the
 * one the splash test writes to skip the guide.
 */
package com.peldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;

import com.learn.assisteducation.HomeActivity;
import com.peldetra.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The first-run guide: its pages, and the button on the last one that enters the home screen.
 */
public class GuideActivityTest extends AppTest {

    @Test
    public void lastPageShowsTheEnterButtonWhichRemembersTheGuideAndGoesHome() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, new Intent()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_vp);
        View enter = activity.findViewById(R.id.guide_btn);
        SeekBar progress = (SeekBar) activity.findViewById(R.id.guide_seekbar);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        swipeToNextPage(pager);
        // Both progress values fit page index times 100 over the last index: page 1 gives 100 / 2
        // = 50, and page 2 gives 200 / 2 = 100.
        assertEquals(50, progress.getProgress());
        assertEquals(View.GONE, enter.getVisibility());
        swipeToNextPage(pager);
        assertEquals(100, progress.getProgress());
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertEquals(Constants.version, activity.getSharedPreferences("count", 0).getInt("count", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A finger's swipe of one page width to the left, as ViewPager's fake drag plays it. */
    private static void swipeToNextPage(ViewPager pager) {
        pager.beginFakeDrag();
        // A negative offset of one full width drags the content left, toward the next page, before
        // the drag is released.
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        idle();
    }
}
