/*
 * Sends a GET request to the activity's url on a background thread, parses the status reply into
 * dialogHelper, and posts saveTask so the UI can report the outcome.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class BaseInfoLoadThread extends Thread {
    final BaseInfoActivity activity;

    BaseInfoLoadThread(BaseInfoActivity baseinfoactivity) {
        activity = baseinfoactivity;
    }

    @Override
    public void run() {

        super.run();
        String response = new ApiClient().httpGetText(activity.url);
        activity.dialogHelper = new ApiClient().parseStatusMessage(response);
        activity.handler.post(activity.saveTask);
    }
}
