/*
 * Keeps the two payment radios exclusive: checking this option checks WeChat and unchecks Alipay.
 */
package com.peldetra;

import android.widget.CompoundButton;

class CourseOrderPaySecondOptionListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final CourseOrderPayActivity activity;

    CourseOrderPaySecondOptionListener(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
        // Unchecking does nothing, so the other option's listener sets the pair when it is
        // checked.
        if (isChecked) {
            activity.alipayRadio.setChecked(false);
            activity.weixinRadio.setChecked(true);
        }
    }
}
