/*
 * Writes the chosen gender into the gender text view as "男" or "女"; any other id leaves the text
 * unchanged.
 */
package com.learn.assisteducation;

import android.widget.RadioGroup;

import com.peldetra.R;

class PiaoGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
	final EnrollPiaoActivity activity;

	PiaoGenderChangeListener(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.piao_boy_rb:
			activity.genderTv.setText("男");
			break;
		case R.id.piao_girl_rb:
			activity.genderTv.setText("女");
			break;
		}
	}
}
