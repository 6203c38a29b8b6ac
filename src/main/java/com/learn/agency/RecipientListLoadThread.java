/*
 * Background thread that fetches user names for the request and parses them into studentList with
 * parseUsersNames. It posts studentRunnable only when that list has entries, and it dismisses the
 * loading dialog either way.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class RecipientListLoadThread extends Thread {
    final AgencyEditActivity activity;
    private final String requestParam;

    RecipientListLoadThread(AgencyEditActivity agencyEditActivity, String requestParam) {
        this.activity = agencyEditActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        String httpGetText = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.studentList = apiClient2.parseUsersNames(httpGetText);
        // On a null or empty result nothing is posted, and studentList keeps that null or empty
        // value.
        if (this.activity.studentList != null && this.activity.studentList.size() > 0) {
            this.activity.studentHandler.post(this.activity.studentRunnable);
        }
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
