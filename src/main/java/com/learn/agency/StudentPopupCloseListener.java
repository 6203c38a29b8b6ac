/*
 * Click handler that dismisses the activity's type dialog when one exists; without it the tap does
 * nothing.
 */
package com.learn.agency;

import android.view.View;

class StudentPopupCloseListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentPopupCloseListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.typeDialog != null) {
			activity.typeDialog.dismiss();
		}
	}
}
