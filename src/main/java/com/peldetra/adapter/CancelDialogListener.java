/*
 * Cancel button handler for the download delete dialog; it reaches the shared dialog through the
 * DeleteClickListener's adapter and only closes it.
 */
package com.peldetra.adapter;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final DeleteClickListener listener;
	
	public CancelDialogListener(DeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.adapter.deleteDialog.dismiss();
	}

}
