/*
 * Shows the grade dialog for systems and ignores any exception. The loading dialog is left for the
 * fetching thread to close.
 */
package com.peldetra;

final class TeacherNewsRefreshStudentRunnable implements Runnable {
	final TeacherNewsActivity activity;

	TeacherNewsRefreshStudentRunnable(TeacherNewsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {

		try {
			activity.showGradeDialog(activity.systems);

		} catch (Exception e) {

		}
	}
}
