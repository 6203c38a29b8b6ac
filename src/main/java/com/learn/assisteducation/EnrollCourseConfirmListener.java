/*
 * Handles the confirm button of the enrollment success dialog. It closes the dialog, opens the
 * payment screen when payment is allowed, and then finishes the enrollment screen.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.CourseOrderPayActivity;

class EnrollCourseConfirmListener implements View.OnClickListener {

    final EnrollCourseActivity activity;

    EnrollCourseConfirmListener(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The whole handler runs only while the success dialog is visible, so a click with the
        // dialog hidden or never built does nothing.
        if (activity.successDialog != null && activity.successDialog.isShowing()) {
            if (activity.successDialog != null) {
                activity.successDialog.dismiss();
            }
            // Payment opens only when canPay is exactly "1". The order ID and the class, course,
            // agency and price details all come from fields the activity filled earlier.
            if ("1".equals(activity.canPay)) {
                Intent intent = new Intent(activity, CourseOrderPayActivity.class);
                intent.putExtra("ClassName",
                        activity.classInfo.getClassName());
                intent.putExtra("OrderId", activity.orderInfo.getOrderId());
                intent.putExtra("ActivityTime",
                        activity.courseInfo.getActivityTime());
                intent.putExtra("AgencyName",
                        activity.agencyName);
                intent.putExtra("SystemClassName",
                        activity.courseInfo.getSystemClassName());
                intent.putExtra("OurPrice",
                        activity.classInfo.getOurPrice());
                activity.startActivity(intent);
            }
            // The enrollment screen finishes whether or not payment was opened, so it is closed in
            // both cases.
            activity.finish();
        }
    }
}
