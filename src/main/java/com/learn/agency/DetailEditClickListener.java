/*
 * Opens the edit screen, passing the detail view's current text with the agency id and name as
 * intent extras.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

class DetailEditClickListener implements View.OnClickListener {
	final AgencyNewsDetailActivity activity;

	DetailEditClickListener(AgencyNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AgencyEditActivity.class);
		// The text goes in as a CharSequence extra.
		intent.putExtra("content", activity.contextView.getText());
		intent.putExtra("agencyId", activity.agencyId);
		intent.putExtra("agencyName", activity.agencyName);
		activity.startActivity(intent);
	}
}
