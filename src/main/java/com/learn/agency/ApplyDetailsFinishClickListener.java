/*
 * Closes the apply details activity when its view is clicked.
 */
package com.learn.agency;

import android.view.View;

class ApplyDetailsFinishClickListener implements View.OnClickListener {

	final ApplyDetailsActivity activity;
	ApplyDetailsFinishClickListener(final ApplyDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		this.activity.finish();
     }

}
