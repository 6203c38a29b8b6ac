/*
 * Keeps the note editor's remaining-character counter and add icon current as the user types; only
 * afterTextChanged does any work.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

class NoteOperationTextWatcher implements TextWatcher {
	final NoteOperationActivity activity;

	NoteOperationTextWatcher(NoteOperationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The counter is 255 minus the current length, so 250 typed characters show 5 left.
		activity.contentNumView.setText("还可以输入"
				+ (255 - activity.contentEdit.getText().toString().length())
				+ "个字");
		// Whitespace-only content leaves the icon alone; otherwise the active icon is set only for
		// a date later than today, and this method never switches it back.
		if (!activity.contentEdit.getText().toString().trim().equals("")) {
			try {
				long presentTime = Math.abs(activity.dateFormat.parse(activity.today).getTime());
				long setTime = Math.abs(activity.dateFormat.parse(activity.timeView.getText().toString()).getTime());
				if (presentTime < setTime) {
					activity.addIv.setImageResource(R.drawable.btn_adds_add);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
}
