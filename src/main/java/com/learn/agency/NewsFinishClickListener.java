/*
 * Click handler that finishes the news activity, closing that screen when tapped.
 */
package com.learn.agency;

import android.view.View;

class NewsFinishClickListener implements View.OnClickListener {
	final AgencyNewsActivity activity;

	NewsFinishClickListener(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
