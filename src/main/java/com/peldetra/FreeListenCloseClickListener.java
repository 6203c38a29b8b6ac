/*
 * Close button for the success dialog: only while that dialog is showing does a tap dismiss it and
 * finish the activity; otherwise the tap does nothing.
 */
package com.peldetra;

import android.view.View;

class FreeListenCloseClickListener implements View.OnClickListener {
	final FreeListenActivity activity;

	FreeListenCloseClickListener(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		if (activity.successDialog != null && activity.successDialog.isShowing()) {
			if (activity.successDialog != null) {
				activity.successDialog.dismiss();
			}
			activity.finish();
		}
	}
}
