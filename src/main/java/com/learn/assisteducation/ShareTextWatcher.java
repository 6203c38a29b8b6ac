/*
 * Limits the share text to 140 characters and shows how many remain in inputNumView.
 */
package com.learn.assisteducation;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {

	/**
	 * onTextChanged sets this before afterTextChanged runs for the same edit, so it holds the text
	 * being checked.
	 */
	CharSequence lastText;
	int selectionStart;
	int selectionEnd;

	final ShareDialogActivity activity;

	ShareTextWatcher(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The remaining count can go negative. For example, 142 characters shows -2.
		int number = 140 - s.length();
		activity.inputNumView.setText(number + "");
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		int cursor;
		// When the text is over 140 characters, the character before the selection start through
		// the selection end is deleted. The trimmed text is then set back into the field.
		if (lastText.length() > 140) {
			s.delete(selectionStart - 1, selectionEnd);
			cursor = selectionEnd;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(cursor);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

}
