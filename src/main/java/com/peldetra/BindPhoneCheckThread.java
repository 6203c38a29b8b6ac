/*
 * Fetches the phone-binding result on a background thread when the network is up, then posts
 * bindTask to the UI handler. When offline it shows a toast instead.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class BindPhoneCheckThread extends Thread{
    final BindPhoneActivity activity;

    BindPhoneCheckThread(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    @Override
    public void run() {
        super.run();
        if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
            activity.bindResult = activity.fetchBindResult();
            activity.bindHandler.post(activity.bindTask);
        } else {
            // toasts must be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The loading dialog is dismissed from this background thread in both cases, right after
        // bindTask is posted or the toast is queued.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
