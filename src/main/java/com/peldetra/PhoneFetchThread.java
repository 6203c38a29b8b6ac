/*
 * Downloads the text at callUrl into userPhone off the main thread, then posts dialRunnable to the
 * activity's handler. If an exception occurs, nothing is posted.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class PhoneFetchThread extends Thread {

    final TelephoneDialogActivity activity;

    PhoneFetchThread(TelephoneDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 电话
        try {
            activity.userPhone = new ApiClient()
                    .httpGetText(activity.callUrl);
            activity.handler.post(activity.dialRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
