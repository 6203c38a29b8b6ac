/*
 * Reveals the month arc menu on every global layout pass and aligns it to monthButton's top
 * position, which only has a real value once layout has run.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.view.ViewTreeObserver;

class StartMarkerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GrowthTrackMapActivity activity;

    StartMarkerLayoutListener(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int[] posit = new int[2];
        posit[0] = activity.monthButton.getTop();
        activity.monthMenu.setVisibility(View.VISIBLE);
        activity.monthMenu.setButtonTop(posit[0]);
    }
}
