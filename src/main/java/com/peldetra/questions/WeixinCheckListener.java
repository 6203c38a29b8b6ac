/*
 * Keeps the two payment radio buttons exclusive: when the WeChat button becomes checked, it stays
 * on and the Alipay button is turned off. Unchecking does nothing.
 */
package com.peldetra.questions;

import android.widget.CompoundButton;

class WeixinCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final TestPaperPayActivity activity;

    WeixinCheckListener(TestPaperPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            activity.alipayRadio.setChecked(false);
            activity.weixinRadio.setChecked(true);
        }
    }
}
