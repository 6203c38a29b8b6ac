/*
 * Closes classDialog when clicked. The null check makes a click harmless if the dialog was never
 * created.
 */
package com.peldetra;

import android.view.View;

final class TeacherNewsFourthPopupDismissListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsFourthPopupDismissListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		if (activity.classDialog != null) {
			activity.classDialog.dismiss();
		}
	}
}
