/*
 * Requests an SMS code on a background thread through fetchSmsResult, stores the reply in
 * userBean, and posts getCodeTask to show the outcome.
 */
package com.peldetra;

class BindPhoneLoadThread extends Thread{
    final BindPhoneActivity activity;
    
    BindPhoneLoadThread(BindPhoneActivity bindphoneactivity)
    {
        activity = bindphoneactivity;
    }

    @Override
    public void run() {
        super.run();
        activity.userBean = activity.fetchSmsResult();
        activity.getCodeHandler.post(activity.getCodeTask);
    }
}
