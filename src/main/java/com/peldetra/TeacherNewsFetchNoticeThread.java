/*
 * On a background thread, sends the request for key, parses its status code into statusCode, and
 * posts sendResultRunnable, which compares that code with "1".
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class TeacherNewsFetchNoticeThread extends Thread {
	final TeacherNewsActivity activity;
	private final String key;

	TeacherNewsFetchNoticeThread(TeacherNewsActivity activity, String key) {
		this.activity=activity;
		this.key = key;
	}

	public void run() {
		super.run();
		activity.response=new ApiClient().httpGetText(key);
		activity.statusCode=new ApiClient().parseStatusCode(activity.response);
		activity.sendResultHandler.post(activity.sendResultRunnable);
	}

}
