/*
 * Close-icon handler for the answer dialog; it dismisses the adapter's current continueAskDialog
 * and then marks that dialog to close on touches outside it.
 */
package com.peldetra.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final QuestionAnswerAdapter adapter;
	
	public DismissDialogListener(QuestionAnswerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.continueAskDialog.dismiss();
		adapter.continueAskDialog.setCanceledOnTouchOutside(true);
	}
}
