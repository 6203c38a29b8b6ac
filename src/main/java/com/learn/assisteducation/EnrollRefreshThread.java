/*
 * Background thread that calls the activity's startSessionCheck off the main thread. It then posts
 * activityOrderRunnable to activityOrderHandler.
 */
package com.learn.assisteducation;

class EnrollRefreshThread extends Thread {

    final EnrollActivity activity;

    EnrollRefreshThread(EnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.startSessionCheck();
        activity.activityOrderHandler.post(activity.activityOrderRunnable);
    }
}
