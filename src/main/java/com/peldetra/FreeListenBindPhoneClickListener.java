/*
 * Closes the alert dialog if it is showing, then opens BindPhoneActivity with Type "3" and request
 * code 100, so the result comes back to this activity.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class FreeListenBindPhoneClickListener implements View.OnClickListener {
	final FreeListenActivity activity;

	FreeListenBindPhoneClickListener(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		Intent intent = new Intent(activity, BindPhoneActivity.class);
		intent.putExtra("Type", "3");
		activity.startActivityForResult(intent, 100);
	}
}
