/*
 * Closes ChatDetailActivity's picture dialog if it is present, then opens the system image picker;
 * the choice returns to its onActivityResult under request code 1.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class ChatAlbumClickListener implements View.OnClickListener
{
	final ChatDetailActivity owner;

	ChatAlbumClickListener(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if (owner.pictureDialog != null) {
			owner.pictureDialog.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		owner.startActivityForResult(intent, 1);
	}
}
