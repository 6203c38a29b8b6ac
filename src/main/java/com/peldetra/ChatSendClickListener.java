/*
 * Click handler that starts photo capture through the chat activity's takePhoto.
 */
package com.peldetra;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener
{
	final ChatDetailActivity owner;

	ChatSendClickListener(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		owner.takePhoto();
	}
}
