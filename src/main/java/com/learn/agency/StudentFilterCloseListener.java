/*
 * Click handler that dismisses the activity's search dialog if it exists; with no dialog the tap
 * does nothing.
 */
package com.learn.agency;

import android.view.View;

class StudentFilterCloseListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentFilterCloseListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchDialog != null) {
			activity.searchDialog.dismiss();
		}
	}
}
