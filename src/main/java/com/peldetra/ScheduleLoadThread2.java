/*
 * Background thread that downloads schedule text into remarkId, falls back to the cached copy,
 * parses it into scheduleList, and posts refreshRunnable.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class ScheduleLoadThread2 extends Thread {
    private final String url;
    final ScheduleActivity activity;

    ScheduleLoadThread2(ScheduleActivity scheduleActivity, String requestUrl) {
        activity = scheduleActivity;
        url = requestUrl;
    }

    @Override
    public void run() {
        super.run();
        activity.remarkId = new ApiClient().httpGetText(url);
        // Clearing first means a failed parse or empty reply does not leave old items in the list.
        if (activity.scheduleList != null)
            activity.scheduleList.clear();
        // A successful download replaces the cache, and a null download reads the cache instead,
        // so the last good schedule is reused when offline.
        if (activity.remarkId != null) {
            activity.sessionStore.saveScheduleCache(activity.remarkId);
        } else {
            activity.remarkId = activity.sessionStore.getScheduleCache();
        }
        if (activity.remarkId != null) {
            activity.scheduleList = new ApiClient().parseSchedules(activity.remarkId);
        }
        // The post happens even when both download and cache are null, leaving scheduleList
        // cleared or null.
        activity.refreshHandler.post(activity.refreshRunnable);
    }
}
