/*
 * On the UI thread, closes the loading dialog and shows the student dialog for students. Any
 * exception thrown while doing so is caught and ignored.
 */
package com.peldetra;

import java.util.List;

final class TeacherNewsRefreshListRunnable implements Runnable {
	final TeacherNewsActivity activity;

	TeacherNewsRefreshListRunnable(TeacherNewsActivity activity) {
		  this.activity = activity;
	}
	@Override
	public void run() {

		try {

			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.showStudentDialog((List) activity.students);

		} catch (Exception e) {

		}
	}
}
