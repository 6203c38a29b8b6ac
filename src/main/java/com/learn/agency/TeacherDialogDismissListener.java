/*
 * Click handler that dismisses the activity's class dialog if it exists; with no dialog the tap
 * does nothing.
 */
package com.learn.agency;

import android.view.View;

class TeacherDialogDismissListener implements View.OnClickListener {
	final AgencyTeacherActivity activity;

	TeacherDialogDismissListener(AgencyTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.classDialog != null) {
			activity.classDialog.dismiss();
		}
	}
}
