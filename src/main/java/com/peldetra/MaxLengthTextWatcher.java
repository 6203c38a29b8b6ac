/*
 * Keeps the share text in WXEntryActivity's contentEdit near 140 characters. After each change it
 * shows the remaining count in inputCountView. When the text seen in onTextChanged is longer than
 * 140, it deletes the character before the cursor and puts the cursor back.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制最大字数
 *
 */
class MaxLengthTextWatcher implements TextWatcher {
	CharSequence lastText;
	int selectionStart;
	int selectionEnd;
	final WXEntryActivity activity;

	MaxLengthTextWatcher(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Negative when over the limit; for example, 142 characters shows -2.
		int leftNum = 140 - s.length();
		activity.inputCountView.setText(leftNum + "");
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		if (lastText.length() > 140) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Android calls this before afterTextChanged, so lastText is set by the time the length
		// check reads it.
		lastText = s;
	}
}
