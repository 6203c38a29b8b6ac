/*
 * Fetches bindPhoneUrl in the background, parses the reply's status message into userAccount and
 * posts otherTaskRef to otherHandler. Nothing here is caught, and loading is not touched.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class LoadDataThread extends Thread {
    final AgencyDetailsActivity activity;
    LoadDataThread(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        activity.bindPhoneResponse = new ApiClient().httpGetText(activity.bindPhoneUrl);
        activity.userAccount = new ApiClient().parseStatusMessage(activity.bindPhoneResponse);
        activity.otherHandler.post(activity.otherTaskRef);
    }
}
