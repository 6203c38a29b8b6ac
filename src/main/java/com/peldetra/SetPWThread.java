/*
 * Background thread that loads the account result onto the activity, then posts updateRunnable to
 * the activity's handler.
 */
package com.peldetra;

class SetPWThread extends Thread {
    final SetPWActivity activity;

    SetPWThread(SetPWActivity setPWActivity) {
        activity = setPWActivity;
    }

    @Override
    public void run() {
        super.run();
        activity.account = activity.loadAccount();
        activity.handler.post(activity.updateRunnable);
    }
}
