/*
 * Reacts only to the button becoming checked: it sets alipayRadio unchecked and wechatRadio
 * checked, and unchecking does nothing.
 */
package com.peldetra;

import android.widget.CompoundButton;

class OrderPayAlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final OrderPayActivity activity;

	OrderPayAlipayCheckedListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.alipayRadio.setChecked(false);
			activity.wechatRadio.setChecked(true);
		}
	}
}
