/*
 * Scrolls the map screen's timeline all the way to its right end whenever it runs.
 */
package com.peldetra.parentcircle;

import android.view.View;

class MapScrollRunnable implements Runnable {
    final GrowthTrackMapActivity activity;

    MapScrollRunnable(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timeScrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
