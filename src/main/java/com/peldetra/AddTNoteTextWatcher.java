/*
 * Keeps AddTNoteActivity's remaining-character label and add button in step with the note text
 * after each edit.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;

class AddTNoteTextWatcher implements TextWatcher {
	final AddTNoteActivity activity;

	AddTNoteTextWatcher(AddTNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The label subtracts the untrimmed length from 255, so "ab " shows 252. The button is
		// enabled only when text remains after trimming, so all-space input keeps it disabled.
		if (!activity.contentEdit.getText().toString().trim().equals("")) {
			activity.contentCountView
					.setText("还可以输入"
							+ (255 - activity.contentEdit.getText().toString()
									.length()) + "个字");
			activity.addButton.setEnabled(true);
		} else {
			activity.contentCountView
					.setText("还可以输入"
							+ (255 - activity.contentEdit.getText().toString()
									.length()) + "个字");
			activity.addButton.setEnabled(false);
		}
	}
}
