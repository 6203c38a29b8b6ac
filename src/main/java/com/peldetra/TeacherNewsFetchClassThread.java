/*
 * On a background thread, fetches text for key with ApiClient, parses system titles from it into
 * systems, and posts refreshStudentRunnable to show them.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class TeacherNewsFetchClassThread extends Thread {
	final TeacherNewsActivity  activity;
	private final String key;

	TeacherNewsFetchClassThread(TeacherNewsActivity activity, String key) {
		this.activity=activity;
		this.key = key;
	}

	
	public void run() {
		super.run();
		activity.response=new ApiClient().httpGetText(key);
		activity.systems=new ApiClient().parseSystemTitles(activity.response);
		activity.refreshStudentHandler.post(activity.refreshStudentRunnable);
		// The loading dialog is closed here because refreshStudentRunnable does not close it.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
