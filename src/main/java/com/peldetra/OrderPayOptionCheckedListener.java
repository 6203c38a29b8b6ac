/*
 * Reacts only to the button becoming checked: it sets alipayRadio unchecked and weixinRadio
 * checked on ActivityOrderPayActivity, and unchecking does nothing.
 */
package com.peldetra;

import android.widget.CompoundButton;

class OrderPayOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityOrderPayActivity activity;

	OrderPayOptionCheckedListener(ActivityOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.alipayRadio.setChecked(false);
			activity.weixinRadio.setChecked(true);
		}
	}
}
