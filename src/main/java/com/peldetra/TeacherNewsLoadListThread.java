/*
 * On a background thread, fetches messages into newsList, advances page by one, and posts
 * newsListRunnable.
 */
package com.peldetra;

final class TeacherNewsLoadListThread extends Thread {
	final TeacherNewsActivity activity;

	TeacherNewsLoadListThread(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void run() {
		super.run();
		if (activity.newsList != null) {
			activity.newsList.clear();
		}
		activity.newsList = activity.fetchMessages();
		// page is raised only after fetchMessages returns.
		activity.page=activity.page+1;
		activity.newsListHandler.post(activity.newsListRunnable);
	}
}
