/*
 * Downloads the text at requestUrl, parses an order number from it into orderInfo, then posts
 * retryTask so the result is handled on the handler's thread.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class CourseLoadThread extends Thread {
	final EnrollCourseActivity owner;

	CourseLoadThread(EnrollCourseActivity activity) {
		owner = activity;
	}

	public void run() {
		super.run();
		// agencyAddress holds the raw response text, which the next line parses.
		owner.agencyAddress = new ApiClient().httpGetText(owner.requestUrl);
		owner.orderInfo = new ApiClient()
				.parseOrderNum(owner.agencyAddress);
		owner.retryHandler.post(owner.retryTask);
	}
}
