/*
 * Click handler that closes the chat screen's picture dialog, and does nothing when no dialog has
 * been created.
 */
package com.peldetra;

import android.view.View;

class ChatDialogDismissListener implements View.OnClickListener
{
	final ChatDetailActivity owner;

	ChatDialogDismissListener(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if(owner.pictureDialog != null){
			owner.pictureDialog.dismiss();
		}
	}
}
