/*
 * Closes the teacher activity when its view is clicked.
 */
package com.learn.agency;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AgencyTeacherActivity activity;

	FinishClickListener(final AgencyTeacherActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		this.activity.finish();
     }

}
