/*
 * Refreshes AddTRemarkActivity's remaining-character label after each edit and, when a time text
 * is set, the add button image.
 */
package com.peldetra;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

class AddTRemarkTextWatcher implements TextWatcher {
	final AddTRemarkActivity activity;

	AddTRemarkTextWatcher(AddTRemarkActivity activity) {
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
		// The limit is 140 on the untrimmed length, so 145 characters shows -5.
		activity.contentCountTv.setText("还可以输入" + (140 - activity.noteContent.getText().toString().length()) + "个字");
		// Time text that dateFormat cannot parse throws ParseException, which is only logged. A
		// date after currentDate sets btn_adds_add, and nothing here resets it.
		if (!activity.timeTv.getText().toString().equals("")) {
			try {
				if (Math.abs(activity.dateFormat.parse(activity.currentDate)
						.getTime()) < Math.abs(activity.dateFormat.parse(
						activity.timeTv.getText().toString()).getTime())) {
					activity.addButton
							.setImageResource(R.drawable.btn_adds_add);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
}
