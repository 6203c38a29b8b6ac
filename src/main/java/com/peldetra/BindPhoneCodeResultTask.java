/*
 * Handles the SMS-code request result on the UI thread. Code "1" disables the get-code button and
 * starts a countdown; any other code re-enables the button and shows the server's message.
 */
package com.peldetra;

import android.widget.Toast;

class BindPhoneCodeResultTask implements Runnable {
    final BindPhoneActivity activity;

    BindPhoneCodeResultTask(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (activity.userBean.getCode().equals("1")) {
                Toast.makeText(activity, R.string.code_success, Toast.LENGTH_SHORT).show();
                activity.getCodeButton.setEnabled(false);
                // The timer runs for codeTimeoutMillis and ticks once per second.
                activity.codeTimer = activity.new CodeCountDownTimer(activity.codeTimeoutMillis, 1000L);
                activity.codeTimer.start();
            } else {
                activity.getCodeButton.setEnabled(true);
                Toast.makeText(activity, activity.userBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A null userBean or null code ends up here, so the button is re-enabled and a generic
            // failure toast is shown.
            activity.getCodeButton.setEnabled(true);
            Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
