/*
 * Background thread that fetches the join request at the activity's requestUrl. It parses the
 * reply into orderResult and then posts orderRunnable to orderHandler so the outcome is handled
 * there.
 */
package com.learn.assisteducation;

import com.peldetra.utils.ApiClient;

class EnrollLoadThread extends Thread {

    final EnrollActivity activity;

    EnrollLoadThread(EnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.joinResponse = new ApiClient().httpGetText(activity.requestUrl);
        activity.orderResult = new ApiClient().parseOrderNum(activity.joinResponse);
        // The post comes last, so the runnable sees both joinResponse and orderResult already set.
        activity.orderHandler.post(activity.orderRunnable);
    }
}
