/*
 * Closes the teacher details activity when its view is clicked.
 */
package com.learn.agency;

import android.view.View;

class DetailsFinishClickListener implements View.OnClickListener {

	final AgencyTeacherDetailsActivity activity;

	DetailsFinishClickListener(final AgencyTeacherDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		this.activity.finish();
     }

}
