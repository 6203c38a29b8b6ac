/*
 * Click handler that dismisses the activity's search dialog when one exists; without a dialog the
 * tap does nothing.
 */
package com.learn.agency;

import android.view.View;

class StudentFilterDismissListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentFilterDismissListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchDialog != null) {
			activity.searchDialog.dismiss();
		}
	}
}
