/*
 * On the UI thread, closes the loading dialog and shows the course dialog for classes. Any
 * exception thrown there is caught and ignored.
 */
package com.peldetra;

final class TeacherNewsRefreshClassRunnable implements Runnable {
	final TeacherNewsActivity activity;

	TeacherNewsRefreshClassRunnable(TeacherNewsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {

		try {

			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.showCourseDialog(activity.classes);

		} catch (Exception e) {

		}
	}
}
