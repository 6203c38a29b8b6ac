/*
 * Runs on the UI thread after agency details are ready: it closes the loading dialog if one
 * exists, then renders the agency details.
 */
package com.peldetra;

class AgencyDetailsRefreshTask implements Runnable {
    final AgencyDetailsActivity activity;

    AgencyDetailsRefreshTask(AgencyDetailsActivity agencydetailsactivity) {
        activity = agencydetailsactivity;
    }

    @Override
    public void run() {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.showAgencyDetail();
    }
}
