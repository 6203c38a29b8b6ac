/*
 * When the watched button becomes checked, checks alipayRadio and unchecks weixinRadio, so only
 * one of them stays selected. Unchecking does nothing.
 */
package com.peldetra;

import android.widget.CompoundButton;

class PayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityOrderPayActivity activity;

    PayCheckedListener(ActivityOrderPayActivity activityorderpayactivity) {
        activity = activityorderpayactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonview, boolean ischecked) {
        if (ischecked) {
            activity.alipayRadio.setChecked(true);
            activity.weixinRadio.setChecked(false);
        }
    }
}
