/*
 * Dialog button listener that does nothing when clicked; any dismissal is left to the dialog
 * itself.
 */
package com.learn.assisteducation;

import android.content.DialogInterface;

class HomeCancelDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	HomeCancelDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
