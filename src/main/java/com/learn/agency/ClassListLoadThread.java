/*
 * Background thread that fetches the class list text for the given request and keeps the raw text
 * in pendingStatus. When that text is neither null nor empty it parses it into loadedClasses, then
 * posts classDelayTask to uiHandler and dismisses the progress dialog.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class ClassListLoadThread extends Thread {
    final AgencyClassActivity activity;
    private final String requestParam;

    ClassListLoadThread(AgencyClassActivity agencyClassActivity, String requestParam) {
        this.activity = agencyClassActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        this.activity.pendingStatus = apiClient.httpGetText(this.requestParam);
        // On a null or empty reply loadedClasses keeps its previous value, yet classDelayTask is
        // still posted.
        if (!(this.activity.pendingStatus == null || this.activity.pendingStatus.equals(""))) {
            ApiClient apiClient2 = new ApiClient();
            this.activity.loadedClasses = apiClient2.parseAgencyClasses(this.activity.pendingStatus);
        }
        this.activity.uiHandler.post(this.activity.classDelayTask);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
