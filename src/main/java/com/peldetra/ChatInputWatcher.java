/*
 * Swaps the chat input's action button as the user types: non-empty text shows sendButton and
 * hides pictureButton, and empty text does the reverse.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputWatcher implements TextWatcher
{
	final ChatDetailActivity owner;

	ChatInputWatcher(ChatDetailActivity activity) {
		this.owner = activity;
	}

	/**
	 * Checks the full field text after each edit, so deleting the last character leaves "" and
	 * brings the picture button back.
	 */
	public void afterTextChanged(Editable s) {
		if (owner.inputEdit.getText().toString() != null
				&& !owner.inputEdit.getText().toString()
						.equals("")) {
			owner.pictureButton.setVisibility(View.GONE);
			owner.sendButton.setVisibility(View.VISIBLE);
		} else {
			owner.pictureButton.setVisibility(View.VISIBLE);
			owner.sendButton.setVisibility(View.GONE);
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
