/*
 * Back button for the information detail page; a click only finishes the activity.
 */
package com.peldetra;

import android.view.View;

class InformationDetailBackClickListener implements View.OnClickListener {
	final InformationDetailActivity activity;

	InformationDetailBackClickListener(InformationDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
