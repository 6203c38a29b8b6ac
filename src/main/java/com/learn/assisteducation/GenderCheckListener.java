/*
 * Mirrors the gender radio group into EnrollActivity's genderTv, writing 男 for the boy button and
 * 女 for the girl button; any other checked id leaves the text unchanged.
 */
package com.learn.assisteducation;

import android.widget.RadioGroup;

import com.peldetra.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
	final EnrollActivity activity;
	
	GenderCheckListener(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		switch (i) {
		case R.id.enroll_boy:
			activity.genderTv.setText("男");
			break;
		case R.id.enroll_girl:
			activity.genderTv.setText("女");
			break;
		}
	}
}
