/*
 * Caps the write screen's text at 140 characters and shows how many remain. onTextChanged keeps
 * the latest text, then afterTextChanged updates the counter and trims input past the cap.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;

final class TeacherNewsWriteWordCounter implements TextWatcher {
	 CharSequence text;
	int selectionStart;
	int selectionEnd;
	final TeacherNewsWriteActivity activity;

	TeacherNewsWriteWordCounter(TeacherNewsWriteActivity activity) {
		this.activity=activity;
	}

	public void afterTextChanged(Editable s) {
		int number = 0;
		// The count goes negative when over the cap: 142 characters shows -2 until the trim's
		// setText runs this method again.
		number = 140 - s.length();
		activity.inputNumTv.setText(number+"");
		selectionStart = activity.contentEt.getSelectionStart();
		selectionEnd = activity.contentEt.getSelectionEnd();
		// text is set by onTextChanged, which runs before this method.
		if (text.length() > 140) {
			// With a plain cursor at 141, this deletes the range 140 to 141, which is the
			// character just typed.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEt.setText(s);
			activity.contentEt.setSelection(tempSelection);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		text = s;

	}

}
