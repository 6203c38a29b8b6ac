/*
 * Click handler that finishes the review activity, closing that screen when tapped.
 */
package com.learn.agency;

import android.view.View;

class ReviewFinishClickListener implements View.OnClickListener {
	final AgencyReviewActivity activity;

	ReviewFinishClickListener(AgencyReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
