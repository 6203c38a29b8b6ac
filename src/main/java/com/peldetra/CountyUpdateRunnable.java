/*
 * Posted by CountyLoadThread, it dismisses the loading dialog and then calls startSessionCheck on
 * the handler's thread.
 */
package com.peldetra;

class CountyUpdateRunnable implements Runnable {

    final CountyActivity activity;

    CountyUpdateRunnable(CountyActivity countyactivity) {
        activity = countyactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.startSessionCheck();
    }
}
