/*
 * Background thread that stores the SMS code response on the activity, then posts resetRunnable to
 * the activity's handler.
 */
package com.peldetra;

class CodeRequestThread extends Thread {
    final ResetPWActivity activity;

    CodeRequestThread(ResetPWActivity resetPWActivity) {
        activity = resetPWActivity;
    }

    @Override
    public void run() {
        super.run();
        activity.smsResponse = activity.fetchSmsResponse();
        activity.handler.post(activity.resetRunnable);
    }
}
