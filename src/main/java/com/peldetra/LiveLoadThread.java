/*
 * Fetches the given address text on a background thread and stores the reply in the activity's
 * shared response field. It then posts liveListTask to loadHandler so parsing happens there.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class LiveLoadThread extends Thread {

    final TeacherLiveActivity activity;
    private final String text;

    LiveLoadThread(TeacherLiveActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        super.run();

        activity.response = new ApiClient().httpGetText(text);
        activity.loadHandler.post(activity.liveListTask);
    }
}
