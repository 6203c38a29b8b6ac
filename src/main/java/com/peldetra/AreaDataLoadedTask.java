/*
 * Runs on the UI thread once area data has loaded; it closes the loading dialog, then calls the
 * activity's startSessionCheck.
 */
package com.peldetra;

class AreaDataLoadedTask implements Runnable {
    final AreaActivity activity;

    AreaDataLoadedTask(AreaActivity areaactivity) {
        activity = areaactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.startSessionCheck();
    }
}
