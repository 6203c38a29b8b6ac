/*
 * Runs parseCodeResult off the UI thread, stores the result in pwModel, then posts clearRunnable
 * to handler, which can read it.
 */
package com.peldetra;

/**
 * 修改密码：后台请求，完成后通知主线程
 */
class UpdatePwFetchThread extends Thread {
    final UpdatePWActivity activity;

    UpdatePwFetchThread(UpdatePWActivity updatePwActivity) {
        activity = updatePwActivity;
    }

    @Override
    public void run() {
        super.run();
        activity.pwModel = activity.parseCodeResult();
        activity.handler.post(activity.clearRunnable);
    }
}
