/*
 * Posted after the set-password request finishes. On status "1" it marks the session logged in,
 * continues either by broadcast or by opening HomeActivity, then closes this screen and any open
 * login screen. Otherwise it shows the server's message.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.utils.Constants;
import com.learn.assisteducation.HomeActivity;

class SetPWResultRunnable implements Runnable {
    final SetPWActivity activity;

    SetPWResultRunnable(SetPWActivity setPWActivity) {
        activity = setPWActivity;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
            // equals is called on the literal, so a null status takes the message branch. A null
            // account throws into the failure toast.
            if ("1".equals(activity.account.getStatus())) {
                Toast.makeText(activity, R.string.setpw_success, Toast.LENGTH_SHORT).show();
                activity.sessionStore.setLoggedIn(true);
                // Constants.enabled works as a one-shot flag. The first success broadcasts
                // gotoApplyAction and sets the flag; later successes open HomeActivity directly.
                if (!Constants.enabled) {
                    Intent intent = new Intent(Constants.gotoApplyAction);
                    activity.sendBroadcast(intent);
                    Constants.enabled = true;
                } else {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                // Also finishes LoginActivity through its static instance when one is still held.
                if (LoginActivity.instance != null)
                    LoginActivity.instance.finish();
            } else {
                Toast.makeText(activity, activity.account.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, R.string.setpw_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
