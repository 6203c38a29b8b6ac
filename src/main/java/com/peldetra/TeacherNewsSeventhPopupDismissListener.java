/*
 * Closes studentDialog when clicked. The null check makes a click harmless if the dialog was never
 * created.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsSeventhPopupDismissListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSeventhPopupDismissListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.studentDialog != null) {
			activity.studentDialog.dismiss();
		}
	}
}
