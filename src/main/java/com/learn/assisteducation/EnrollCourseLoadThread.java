/*
 * Background thread that runs the enrollment request at the activity's requestUrl. It parses the
 * reply into orderInfo and then posts retryTask to retryHandler so the result is handled on that
 * handler's thread.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollCourseLoadThread extends Thread {

    final EnrollCourseActivity activity;

    EnrollCourseLoadThread(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.enrollResponse = new ApiClient().httpGetText(activity.requestUrl);
        activity.orderInfo = new ApiClient().parseOrderNum(activity.enrollResponse);
        // Both fields are assigned before the post, so the posted task reads the finished response
        // and the parsed order.
        activity.retryHandler.post(activity.retryTask);
    }
}
