/*
 * Does no work of its own; it only posts saveDraftRunnable to saveDraftHandler from a new thread.
 */
package com.peldetra;

final class TeacherNewsUpdateThread extends Thread {
	final TeacherNewsActivity activity;

	TeacherNewsUpdateThread(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void run() {
		super.run();
		activity.saveDraftHandler.post(activity.saveDraftRunnable);
	}
}
