/*
 * Sends the request in requestUrl off the UI thread, stores the parsed status code in pendingTel
 * and posts refreshTask so the result is handled on the UI thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherBaseInfoLoadThread extends Thread {
    final TeacherBaseInfoActivity activity;

    TeacherBaseInfoLoadThread(TeacherBaseInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        String response = (new ApiClient()).httpGetText(activity.requestUrl);
        activity.pendingTel = (new ApiClient()).parseStatusCode(response);
        activity.handler.post(activity.refreshTask);
    }
}
