/*
 * Runs fetchAgencyInfo on smsUrl in the background, keeps the result as firstResult, posts
 * collectTaskRef to collectHandler and clears loading.
 */
package com.peldetra;

class LoadBgThread extends Thread {
    final AgencyDetailsActivity activity;
    LoadBgThread(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        activity.firstResult = activity.fetchAgencyInfo(activity.smsUrl);
        activity.collectHandler.post(activity.collectTaskRef);
        activity.loading = false;
    }
}
