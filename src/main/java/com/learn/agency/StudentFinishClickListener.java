/*
 * Click handler that finishes the student activity, closing that screen when tapped.
 */
package com.learn.agency;

import android.view.View;

class StudentFinishClickListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentFinishClickListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
