/*
 * Closes the activity's searchDialog on click; if the dialog was never created, the click does
 * nothing.
 */
package com.peldetra;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
	final AddStudentScheduledActivity activity;

	DismissDialogClickListener2(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchDialog != null)
			activity.searchDialog.dismiss();
	}
}
