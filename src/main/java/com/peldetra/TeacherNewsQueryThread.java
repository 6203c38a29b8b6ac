/*
 * On a background thread, sends the delete request for key, stores the parsed status in
 * tempDeleteId, and posts deleteResultRunnable to report it.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class TeacherNewsQueryThread extends Thread {
	final TeacherNewsActivity activity;
	private final String key;

	TeacherNewsQueryThread(TeacherNewsActivity activity, String key) {
		this.activity=activity;
		this.key = key;
	}

	public void run() {
		String s = new ApiClient().httpGetText(key);
		activity.tempDeleteId = new ApiClient().parseStatus(s);
		activity.deleteResultHandler.post(activity.deleteResultRunnable);
		super.run();
	}
}
