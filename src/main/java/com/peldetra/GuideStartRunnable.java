/*
 * Moves from the loading screen to GuideActivity and finishes the loading activity, so Back does
 * not return to it.
 */
package com.peldetra;

import android.content.Intent;

class GuideStartRunnable implements Runnable {
    final LoadingActivity activity;

    GuideStartRunnable(LoadingActivity loadingactivity) {
        activity = loadingactivity;
    }

    public void run() {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }


}
