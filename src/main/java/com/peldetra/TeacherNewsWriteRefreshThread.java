/*
 * Posts refreshRunnable to refreshHandler from a new thread and does nothing else.
 */
package com.peldetra;

final class TeacherNewsWriteRefreshThread extends Thread {
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteRefreshThread(TeacherNewsWriteActivity activity) {
		this.activity=activity;
	}

	public void run() {
		super.run();
		activity.refreshHandler.post(activity.refreshRunnable);
	}
}
