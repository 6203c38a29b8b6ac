/*
 * Background thread that fetches the reply text for the request into selectedClassIds and parses
 * its status code into selectedAgencyIds. It then posts submitRunnable to submitHandler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class EditLoadThread extends Thread {
    final AgencyEditActivity activity;
    private final String requestParam;

    EditLoadThread(AgencyEditActivity agencyEditActivity, String requestParam) {
        this.activity = agencyEditActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        // selectedClassIds serves here as the raw reply buffer, as it does in the other load
        // threads of this activity.
        this.activity.selectedClassIds = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.selectedAgencyIds = apiClient2.parseStatusCode(this.activity.selectedClassIds);
        this.activity.submitHandler.post(this.activity.submitRunnable);
    }
}
