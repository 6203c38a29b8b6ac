/*
 * On a background thread, fetches text for key, parses user names into students, and posts
 * refreshListRunnable, which closes the loading dialog and shows the student dialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class TeacherNewsFetchListThread extends Thread {
	final TeacherNewsActivity activity;
	private final String key;

	TeacherNewsFetchListThread(TeacherNewsActivity activity, String key) {
		this.activity=activity;
		this.key = key;
	}

	public void run() {
		super.run();
		activity.response=new ApiClient().httpGetText(key);
		activity.students=new ApiClient().parseUserNames(activity.response);
		activity.refreshListHandler.post(activity.refreshListRunnable);
	}

}
