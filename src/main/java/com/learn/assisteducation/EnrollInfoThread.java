/*
 * Background thread that fetches the text at the activity's bind check URL and parses it into
 * courseInfo. It then posts bindCheckRunnable to bindCheckHandler, which handles the result.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollInfoThread extends Thread {
	final EnrollActivity activity;
	
	EnrollInfoThread(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void run() {
		super.run();
		activity.pendingResult = (new ApiClient()).httpGetText(activity.bindCheckUrl);
		activity.courseInfo = (new ApiClient()).parseStatusMessage(activity.pendingResult);
		activity.bindCheckHandler.post(activity.bindCheckRunnable);
	}
}
