/*
 * Runnable posted after a detail load. It dismisses the loading dialog only when showLoading is
 * set and a dialog exists, then calls showComments.
 */
package com.learn.agency;

class DetailsRefreshRunnable implements Runnable {
    final AgencyClassDetailsActivity activity;

    DetailsRefreshRunnable(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.showLoading && this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.showComments();
    }
}
