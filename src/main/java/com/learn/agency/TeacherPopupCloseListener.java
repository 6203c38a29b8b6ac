/*
 * Click handler that dismisses the activity's class dialog when one exists; without it the tap has
 * no effect.
 */
package com.learn.agency;

import android.view.View;

class TeacherPopupCloseListener implements View.OnClickListener {
	final AgencyTeacherActivity activity;

	TeacherPopupCloseListener(AgencyTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.classDialog != null) {
			activity.classDialog.dismiss();
		}
	}
}
