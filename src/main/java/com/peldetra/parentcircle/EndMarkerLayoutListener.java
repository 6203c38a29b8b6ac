/*
 * Reveals the all-tracks arc menu on every global layout pass and aligns it to allButton's top
 * position, which only has a real value once layout has run.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.view.ViewTreeObserver;

class EndMarkerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GrowthTrackMapActivity activity;

    EndMarkerLayoutListener(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int[] posit = new int[2];
        posit[0] = activity.allButton.getTop();
        activity.allMenu.setVisibility(View.VISIBLE);
        activity.allMenu.setButtonTop(posit[0]);
    }
}
