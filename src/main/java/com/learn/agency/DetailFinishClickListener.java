/*
 * Click handler that finishes the detail activity, closing that screen when the bound view is
 * tapped.
 */
package com.learn.agency;

import android.view.View;

class DetailFinishClickListener implements View.OnClickListener {
	final AgencyNewsDetailActivity activity;

	DetailFinishClickListener(AgencyNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
