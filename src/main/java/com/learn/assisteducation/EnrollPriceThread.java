/*
 * Background thread that fetches the join request URL and parses the response into orderResult. It
 * then posts orderRunnable to orderHandler, which reports the outcome.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollPriceThread extends Thread {
	final EnrollActivity activity;
	
	EnrollPriceThread(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void run() {
		super.run();
		activity.joinResponse = (new ApiClient()).httpGetText(activity.requestUrl);
		activity.orderResult = (new ApiClient()).parseOrderNum(activity.joinResponse);
		activity.orderHandler.post(activity.orderRunnable);
	}
}
