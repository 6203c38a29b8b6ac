/*
 * Fetches the full details for agencyId and the session's area id, parses them into agencyData and
 * posts questionTaskRef to questionHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class AgencyDetailLoadThread extends Thread {
	final AgencyDetailsActivity activity;

	AgencyDetailLoadThread(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.url = "http://api.learning.example:8086/app/agencyInterface.do?fullagencybyid&agencyid="
					+ activity.agencyId + "&areaid="
					+ activity.session.getAreaId();
			activity.response = new ApiClient()
					.httpGetText(activity.url);
			activity.agencyData = new ApiClient()
					.parseAgencyDetail(activity.response);
			activity.questionHandler.post(activity.questionTaskRef);
		} catch (Exception e) {
			// On failure the task is not posted, so the loading dialog is dismissed here; loading
			// is cleared in both cases.
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
		activity.loading = false;
	}
}
