/*
 * Closes areaDialog when clicked. The null check makes a click harmless if the dialog was never
 * created.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsSecondPopupDismissListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSecondPopupDismissListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.areaDialog != null) {
			activity.areaDialog.dismiss();
		}
	}
}
