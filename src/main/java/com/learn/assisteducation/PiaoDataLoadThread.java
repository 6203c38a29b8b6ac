/*
 * Downloads the bind-check response, parses it into activityInfoHelper and posts delayTask to the
 * activity's delayHandler.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class PiaoDataLoadThread extends Thread {
	final EnrollPiaoActivity activity;

	PiaoDataLoadThread(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// unusedUrl holds the raw response body, which the next line parses.
		activity.unusedUrl = new ApiClient()
				.httpGetText(activity.bindCheckUrl);
		activity.activityInfoHelper = new ApiClient()
				.parseStatusMessage(activity.unusedUrl);
		activity.delayHandler.post(activity.delayTask);
	}
}
