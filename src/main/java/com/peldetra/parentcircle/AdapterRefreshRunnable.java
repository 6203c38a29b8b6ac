/*
 * Runs after the agencies have loaded. It dismisses the loading dialog and, only when at least one
 * agency came back, binds a new AgencyNameAdapter over them to agencyList.
 */
package com.peldetra.parentcircle;

import com.peldetra.adapter.AgencyNameAdapter;

class AdapterRefreshRunnable implements Runnable {

	final GrowthTrackAddActivity activity;
	
	AdapterRefreshRunnable(GrowthTrackAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (activity.agencies != null && activity.agencies.size() > 0) {
			activity.agencyAdapter = new AgencyNameAdapter(
					activity, activity.agencies);
			activity.agencyList.setAdapter(activity.agencyAdapter);
		}
	}

}
