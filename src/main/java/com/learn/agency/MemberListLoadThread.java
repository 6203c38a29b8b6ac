/*
 * Background thread that fetches the member list text into selectedClassIds, parses it with
 * parseUserNames into studentList and posts studentRunnable to studentHandler. studentList is the
 * list that StudentSelectConfirmListener walks.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class MemberListLoadThread extends Thread {
    final AgencyEditActivity activity;
    private final String requestParam;

    MemberListLoadThread(AgencyEditActivity agencyEditActivity, String requestParam) {
        this.activity = agencyEditActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        this.activity.selectedClassIds = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.studentList = apiClient2.parseUserNames(this.activity.selectedClassIds);
        this.activity.studentHandler.post(this.activity.studentRunnable);
    }
}
