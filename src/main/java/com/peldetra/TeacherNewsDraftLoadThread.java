/*
 * On a background thread, reads the stored draft string from prefs into statusFilter, then posts
 * newsLoadRunnable to newsLoadHandler.
 */
package com.peldetra;

final class TeacherNewsDraftLoadThread extends Thread {
	final TeacherNewsActivity activity;

	TeacherNewsDraftLoadThread(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void run() {
		super.run();
		activity.statusFilter=activity.prefs.getDraft();
		activity.newsLoadHandler.post(activity.newsLoadRunnable);
	}
}
