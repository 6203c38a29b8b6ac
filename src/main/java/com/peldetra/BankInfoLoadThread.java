/*
 * Calls startSessionCheck on a background thread, stores its result in savedValue, then posts
 * submitTask to the UI handler to report it.
 */
package com.peldetra;

class BankInfoLoadThread extends Thread {
    final BankInfoActivity activity;
    BankInfoLoadThread(BankInfoActivity bankinfoactivity)
    {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        super.run();
        activity.savedValue = activity.startSessionCheck();
        activity.uiHandler.post(activity.submitTask);
    }
}
