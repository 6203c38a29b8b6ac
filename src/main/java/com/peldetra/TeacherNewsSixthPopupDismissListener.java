/*
 * Closes gradeDialog when clicked. The null check makes a click harmless if the dialog was never
 * created.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsSixthPopupDismissListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSixthPopupDismissListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.gradeDialog != null) {
			activity.gradeDialog.dismiss();
		}
	}
}
