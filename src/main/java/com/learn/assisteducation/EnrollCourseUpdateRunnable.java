/*
 * Fills in the recruitment's phone-binding state once recruitInfo is loaded. It then shows the
 * order summary.
 */
package com.learn.assisteducation;

import com.peldetra.model.UserInfo;

class EnrollCourseUpdateRunnable implements Runnable {

    final EnrollCourseActivity activity;

    EnrollCourseUpdateRunnable(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens when recruitInfo is null or its status is "0", and the summary is not
        // shown in that case.
        if (activity.recruitInfo != null
                && !activity.recruitInfo.getStatus().equals("0")) {
            // When the phone is bound ("1"), the number comes from the first user in the session
            // list, so that list must not be empty.
            if (activity.recruitInfo.getPhoneBound().equals("1")) {
                activity.telephoneText.setText(activity.session.getUserList()
                        .get(0).getTelephone());
                // bindState is static, so the value is shared by every EnrollCourseActivity
                // instance until it is next set.
                EnrollCourseActivity.bindState = "1";
            } else {
                EnrollCourseActivity.bindState = "0";
            }
            activity.showOrderSummary();
        }
    }
}
