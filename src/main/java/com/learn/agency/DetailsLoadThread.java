/*
 * Background thread that fetches the class detail text into agencyId and parses it into classList
 * with parseClassWithSystems. It then posts refreshRunnable to refreshHandler so the rest runs on
 * that handler's thread.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class DetailsLoadThread extends Thread {
    final AgencyClassDetailsActivity activity;
    private final String requestParam;

    DetailsLoadThread(AgencyClassDetailsActivity agencyClassDetailsActivity, String requestParam) {
        this.activity = agencyClassDetailsActivity;
        this.requestParam = requestParam;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        this.activity.agencyId = apiClient.httpGetText(this.requestParam);
        ApiClient apiClient2 = new ApiClient();
        this.activity.classList = apiClient2.parseClassWithSystems(this.activity.agencyId);
        // The post comes after classList is assigned, so the posted runnable sees the parsed list.
        this.activity.refreshHandler.post(this.activity.refreshRunnable);
    }
}
