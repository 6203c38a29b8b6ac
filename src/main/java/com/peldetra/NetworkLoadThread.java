/*
 * When the network is up, loads callUrl through fetchAgencyInfo in the background, stores
 * secondResult and posts callTaskRef to callHandler. Offline, it shows the no-network toast
 * through runOnUiThread instead.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class NetworkLoadThread extends Thread {
    final AgencyDetailsActivity activity;
    NetworkLoadThread(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
            activity.secondResult = activity.fetchAgencyInfo(activity.callUrl);
            activity.callHandler.post(activity.callTaskRef);
        } else {
            // toasts must be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // loading is cleared on both paths.
        activity.loading = false;
    }
}
