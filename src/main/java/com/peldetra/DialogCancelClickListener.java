/*
 * Cancel button handler for the message dialog: dismisses the dialog and then marks it cancellable
 * by a touch outside.
 */
package com.peldetra;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener
{
	final ClassSystemActivity activity;

	DialogCancelClickListener(ClassSystemActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		if (activity.messageDialog != null) {
			activity.messageDialog.dismiss();
		}
		activity.messageDialog.setCanceledOnTouchOutside(true);
	}
}
