/*
 * Click listener that dismisses the alert dialog only when it exists and is showing.
 */
package com.learn.assisteducation;

import android.view.View;

class PiaoDialogDismissListener implements View.OnClickListener {
	final EnrollPiaoActivity activity;

	PiaoDialogDismissListener(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
	}
}
