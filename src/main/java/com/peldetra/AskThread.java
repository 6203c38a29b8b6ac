/*
 * Sends the question request built by AskClickListener on a background thread. It stores the raw
 * response and its parsed status on the AgencyDetailsActivity, then posts answerTaskRef to
 * answerHandler so the result is handled there.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class AskThread extends Thread {
    final AskClickListener activity;
    AskThread(AskClickListener activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        try {
            activity.activity.response = new ApiClient().httpGetText(activity.activity.url);
            activity.activity.pendingText = new ApiClient()
                    .parseStatus(activity.activity.response);
            activity.activity.answerHandler.post(activity.activity.answerTaskRef);
        } catch (Exception e) {
            if (activity.activity.loadingDialog != null) {
                activity.activity.loadingDialog.dismiss();
            }
            System.out.println("AgencyDetailsActivity--->showAgencyAskDialog"
                    + e.getMessage());
        }
        // loading is cleared on both the success and the failure path.
        activity.activity.loading = false;
    }
}
