/*
 * Fetches requestUrl on a background thread and stores the text in extraText. No task is posted
 * when it finishes.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class InviteLoadThread extends Thread {
    final InviteActivity activity;

    InviteLoadThread(InviteActivity inviteactivity) {
        super();
        activity = inviteactivity;
    }

    public void run() {
        super.run();
        try {
            activity.extraText = (new ApiClient()).httpGetText(activity.requestUrl);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
