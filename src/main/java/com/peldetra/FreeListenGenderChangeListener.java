/*
 * Writes the chosen gender into genderTv, using the character for male or female.
 */
package com.peldetra;

import android.widget.RadioGroup;

class FreeListenGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
	final FreeListenActivity activity;

	FreeListenGenderChangeListener(FreeListenActivity activity) {
		this.activity = activity;
	}

	/**
	 * position holds the checked button's view id, not an index, and any other id leaves the text
	 * unchanged.
	 */
	public void onCheckedChanged(RadioGroup radioGroup, int position) {
		switch (position) {
		case R.id.free_boy:
			activity.genderTv.setText("男");
			break;
		case R.id.free_girl:
			activity.genderTv.setText("女");
			break;
		}
	}
}
