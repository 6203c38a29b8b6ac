/*
 * Reacts only to the button becoming checked: it sets alipayRadio checked and wechatRadio
 * unchecked, and unchecking does nothing.
 */
package com.peldetra;

import android.widget.CompoundButton;

class OrderPayWechatCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final OrderPayActivity activity;

	OrderPayWechatCheckedListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.alipayRadio.setChecked(true);
			activity.wechatRadio.setChecked(false);
		}
	}
}
