/*
 * Handles the result of a verification code request. Code "1" disables the get-code button, shows
 * success and starts a countdown; any other code re-enables the button and shows the server's
 * message.
 */
package com.peldetra;

import android.widget.Toast;

// 获取验证码结果
class SmsCodeResultRunnable implements Runnable {

    final UpdatePWActivity activity;

    SmsCodeResultRunnable(UpdatePWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (activity.pwModel.getCode().equals("1")) {
                activity.getCodeView.setEnabled(false);
                Toast.makeText(activity, R.string.code_success,
                        Toast.LENGTH_SHORT).show();
                // CodeCountDownTimer is an inner class of the activity, so it is created through
                // activity.new. It runs for codeTimeout milliseconds, ticks once per second, and
                // is kept in countDown.
                activity.countDown = activity.new CodeCountDownTimer(
                        activity.codeTimeout, 1000L);
                activity.countDown.start();
            } else {
                activity.getCodeView.setEnabled(true);
                Toast.makeText(activity, activity.pwModel.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // On any failure, such as a null pwModel or code, the button is enabled again so the
            // user can ask for a new code.
            activity.getCodeView.setEnabled(true);
            Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
