/*
 * Closes the write screen's areaDialog when clicked. The null check makes a click harmless if the
 * dialog was never created.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsWriteDismissListener implements android.view.View.OnClickListener {
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteDismissListener(TeacherNewsWriteActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.areaDialog != null) {
			activity.areaDialog.dismiss();
		}
	}
}
