/*
 * Background thread that fetches the group list text into selectedClassIds, parses it into
 * systemList with parseSystemTitles and posts systemRunnable to systemHandler. systemList is the
 * list that ClassSelectConfirmListener walks.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class GroupLoadThread extends Thread {
    final AgencyEditActivity activity;
    private final String requestParam;

    GroupLoadThread(AgencyEditActivity agencyEditActivity, String requestParam) {
        this.activity = agencyEditActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        this.activity.selectedClassIds = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.systemList = apiClient2.parseSystemTitles(this.activity.selectedClassIds);
        this.activity.systemHandler.post(this.activity.systemRunnable);
    }
}
