/*
 * Fetches version information on a background thread, parses it into activity.updateInfo, then
 * posts locationTask to the activity's handler.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class HomeCheckUpdateThread extends Thread {
	final HomeActivity activity;

	HomeCheckUpdateThread(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		try {
			String requestUrl = "http://www.edu-service.example:8086/eduapp/setInterface.do?checkUpdate&type=0";
			String response = new ApiClient().httpGetText(requestUrl);

			// updateInfo is assigned before the post, so locationTask sees the parsed value when
			// it runs.
			activity.updateInfo = new ApiClient().parseVersionInfo(response);
			activity.handler.post(activity.locationTask);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
