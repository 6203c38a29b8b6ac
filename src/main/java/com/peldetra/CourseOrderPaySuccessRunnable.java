/*
 * Posted by CourseOrderPayPollThread once the order is paid, it dismisses the loading dialog,
 * shows a short toast and finishes the pay activity.
 */
package com.peldetra;

import android.widget.Toast;

class CourseOrderPaySuccessRunnable implements Runnable {

    final CourseOrderPayActivity activity;

    CourseOrderPaySuccessRunnable(CourseOrderPayActivity courseorderpayactivity) {
        activity = courseorderpayactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        Toast.makeText(activity, "\u652f\u4ed8\u6210\u529F", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
