/*
 * Posted after the SMS code request finishes. It dismisses the progress dialog, then either starts
 * the resend countdown or re-enables the get-code view and shows why the request failed.
 */
package com.peldetra;

import android.widget.Toast;

class SendCodeResultRunnable implements Runnable {
    final ResetPWActivity activity;

    SendCodeResultRunnable(ResetPWActivity resetPWActivity) {
        activity = resetPWActivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        try {
            String status = activity.smsResponse.getStatus();
            if (status.equals("1")) {
                // The get-code view stays disabled while CodeCountDownTimer runs for
                // countDownDuration ms, ticking every 1000 ms.
                activity.getCodeView.setEnabled(false);
                Toast.makeText(activity, R.string.code_success, Toast.LENGTH_SHORT).show();
                activity.countDownTimer = activity.new CodeCountDownTimer(activity.countDownDuration, 1000);
                activity.countDownTimer.start();
            } else {
                activity.getCodeView.setEnabled(true);
                // The server's own message is shown as the failure text.
                Toast.makeText(activity, activity.smsResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            activity.getCodeView.setEnabled(true);
            Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
