/*
 * On a background thread, fetches text for key, parses class names into classes, and posts
 * refreshClassRunnable, which closes the loading dialog and shows the course dialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class TeacherNewsFetchDetailThread extends Thread {
	final TeacherNewsActivity activity;
	private final String key;

	TeacherNewsFetchDetailThread(TeacherNewsActivity activity, String key) {
		this.activity=activity;
		this.key = key;
	}

	
	public void run() {
		super.run();
		activity.response=new ApiClient().httpGetText(key);
		activity.classes=new ApiClient().parseClassNames(activity.response);
		activity.refreshClassHandler.post(activity.refreshClassRunnable);
	}

}
