package com.peldetra;

/**
 * 修改密码：后台读取状态，完成后通知主线程
 */
class UpdatePwLoadThread extends Thread {
    final UpdatePWActivity activity;

    UpdatePwLoadThread(UpdatePWActivity updatePwActivity) {
        activity = updatePwActivity;
    }

    @Override
    public void run() {
        super.run();
        // fetchedSms is stored before codeRunnable is posted to codeHandler, which reads it
        // afterwards.
        activity.fetchedSms = activity.readStatus();
        activity.codeHandler.post(activity.codeRunnable);
    }
}
