/*
 * Closes the book details activity when its view is clicked.
 */
package com.learn.agency;

import android.view.View;

class BookDetailsFinishClickListener implements View.OnClickListener {

	final BookDetailsActivity activity;
	BookDetailsFinishClickListener(final BookDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		this.activity.finish();
     }

}
