/*
 * Keeps the two payment radio buttons exclusive: when the Alipay button becomes checked, it stays
 * on and the WeChat button is turned off. Unchecking does nothing.
 */
package com.peldetra.questions;

import android.widget.CompoundButton;

class AlipayCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final TestPaperPayActivity activity;

    AlipayCheckListener(TestPaperPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            activity.alipayRadio.setChecked(true);
            activity.weixinRadio.setChecked(false);
        }
    }
}
