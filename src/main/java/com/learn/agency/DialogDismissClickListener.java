/*
 * Click handler that dismisses the activity's student dialog if one has been created; otherwise
 * the tap does nothing.
 */
package com.learn.agency;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final AgencyNewsActivity activity;

	DialogDismissClickListener(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.studentDialog != null) {
			activity.studentDialog.dismiss();
		}
	}
}
