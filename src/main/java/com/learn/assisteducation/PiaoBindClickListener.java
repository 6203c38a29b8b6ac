/*
 * Click listener that closes the alert dialog and, for bind type 0, opens phone binding.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.BindPhoneActivity;

class PiaoBindClickListener implements View.OnClickListener {
	final EnrollPiaoActivity activity;
	private final int bindType;

	PiaoBindClickListener(EnrollPiaoActivity activity, int type) {
		this.activity = activity;
		bindType = type;
	}

	@Override
	public void onClick(View v) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}

		// Only type 0 opens BindPhoneActivity; any other type just dismisses the dialog.
		if (bindType == 0) {
			Intent intent = new Intent(activity, BindPhoneActivity.class);
			intent.putExtra("Type", "3");
			// The result comes back to the activity's onActivityResult under request code 100.
			activity.startActivityForResult(intent, 100);
		}
	}
}
