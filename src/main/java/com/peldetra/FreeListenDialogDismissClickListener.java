/*
 * Dismisses the activity's alert dialog when it exists and is showing; otherwise the click has no
 * effect.
 */
package com.peldetra;

import android.view.View;

class FreeListenDialogDismissClickListener implements View.OnClickListener {
	final FreeListenActivity activity;

	FreeListenDialogDismissClickListener(FreeListenActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
	}
}
