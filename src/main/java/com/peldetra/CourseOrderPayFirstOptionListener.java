/*
 * Keeps the two payment radios exclusive: checking this option checks Alipay and unchecks WeChat.
 */
package com.peldetra;

import android.widget.CompoundButton;

class CourseOrderPayFirstOptionListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {

    final CourseOrderPayActivity activity;

    CourseOrderPayFirstOptionListener(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // Unchecking does nothing, so the other option's listener sets the pair when it is
        // checked.
        if (isChecked) {
            activity.alipayRadio.setChecked(true);
            activity.weixinRadio.setChecked(false);
        }
    }
}
