/*
 * Click handler that dismisses the activity's type dialog if it exists; with no dialog the tap has
 * no effect.
 */
package com.learn.agency;

import android.view.View;

class StudentDialogDismissListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentDialogDismissListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.typeDialog != null) {
			activity.typeDialog.dismiss();
		}
	}
}
