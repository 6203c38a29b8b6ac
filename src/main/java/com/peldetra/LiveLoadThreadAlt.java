/*
 * Fetches the given address text off the UI thread into the activity's shared response field, then
 * posts liveRefreshTask to refreshHandler to consume it.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class LiveLoadThreadAlt extends Thread {

    final TeacherLiveActivity activity;
    private final String text;

    LiveLoadThreadAlt(TeacherLiveActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        super.run();

        activity.response = new ApiClient().httpGetText(text);
        activity.refreshHandler.post(activity.liveRefreshTask);
    }
}
