/*
 * Fetches activity.url as text on a background thread, stores it in response and posts smsTaskRef
 * to smsHandler; on failure nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class FetchThread extends Thread {
    final AgencyDetailsActivity activity;
    FetchThread(AgencyDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        try {
            activity.response = new ApiClient().httpGetText(activity.url);

            activity.smsHandler.post(activity.smsTaskRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
