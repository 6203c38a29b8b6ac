/*
 * Runs startSessionCheck on a background thread and keeps its list in emptyActivities, then posts
 * loadBannersTask to uiHandler so that the list is applied on that handler's thread.
 */
package com.peldetra;

import java.util.ArrayList;

class PreferentialListLoadThread extends Thread {
    final ActivityPreferentialActivity activity;

    PreferentialListLoadThread(ActivityPreferentialActivity activityPreferential) {
        activity = activityPreferential;
    }

    @Override
    public void run() {
        super.run();
        activity.emptyActivities = new ArrayList<>();
        activity.emptyActivities.clear();
        activity.emptyActivities = activity.startSessionCheck();
        activity.uiHandler.post(activity.loadBannersTask);
    }
}
