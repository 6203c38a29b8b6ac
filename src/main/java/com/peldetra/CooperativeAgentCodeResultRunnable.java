/*
 * Posted after the verification-code request, it reads agentResult and either starts the resend
 * countdown or re-enables the get-code button.
 */
package com.peldetra;

import android.widget.Toast;

class CooperativeAgentCodeResultRunnable
        implements Runnable {

    final CooperativeAgentActivity activity;

    CooperativeAgentCodeResultRunnable(CooperativeAgentActivity cooperativeagentactivity) {
        activity = cooperativeagentactivity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        try {
            // Status "1" disables the button and starts a CodeCountDownTimer that runs for
            // countdownMillis and ticks every 1000 ms. Any other status shows the server message
            // and re-enables the button.
            if (activity.agentResult.getStatus().equals("1")) {
                Toast.makeText(activity, R.string.code_success, Toast.LENGTH_SHORT).show();
                activity.getCodeTv.setEnabled(false);
                activity.codeTimer = activity.new CodeCountDownTimer(activity.countdownMillis, 1000L);
                activity.codeTimer.start();
            } else {
                activity.getCodeTv.setEnabled(true);
                Toast.makeText(activity, activity.agentResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A null agentResult or null status ends up here, which re-enables the button and
            // shows the failure toast.
            activity.getCodeTv.setEnabled(true);
            Toast.makeText(activity, R.string.code_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
