/*
 * Acts on the phone-binding reply on the UI thread. On result "1" it saves the bound phone in the
 * user store. A caller that came from LoginActivity in mode 0 is then sent on to set a password.
 * Every other caller gets the go-to-apply broadcast, the bind flags set on the enrollment and
 * free-listen screens, and a result returned. Any other reply shows the server's message.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.learn.assisteducation.EnrollActivity;
import com.learn.assisteducation.EnrollCourseActivity;
import com.peldetra.utils.Constants;

class BindPhoneResultTask implements Runnable {
    final BindPhoneActivity activity;

    BindPhoneResultTask(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    @Override
    public void run() {
        Intent intent = null;
        try {
            if (activity.bindResult.getResult().equals("1")) {
                Toast.makeText(activity, R.string.bind_success, Toast.LENGTH_SHORT).show();
                activity.userStore.setPhoneBound(true);
                activity.userStore.setPhone(activity.telInput.getText().toString());
                // Only when the screen was opened from LoginActivity with loginMode2 equal to 0 is
                // the user marked as having no password; this screen is then replaced by
                // SetPWActivity, and the phone number is passed along.
                if ((activity.comFrom != null) && (activity.comFrom
                        .equals("LoginActivity")) && (LoginActivity.loginMode2 == 0)) {
                    activity.userStore.setHasPassword(false);
                    Intent setPasswordIntent = new Intent(activity, SetPWActivity.class);
                    setPasswordIntent.putExtra("COM_FROM", "LoginActivity");
                    setPasswordIntent.putExtra("Tel", activity.telInput.getText().toString());
                    activity.startActivity(setPasswordIntent);
                    activity.finish();
                } else {
                    activity.userStore.setHasPassword(true);
                    intent = new Intent();
                    intent.putExtra("Tel", activity.telInput.getText().toString());
                    EnrollActivity.isBound = "1";
                    EnrollCourseActivity.bindState = "1";
                    EnrollCourseActivity.bindState = "1";
                    FreeListenActivity.bindStatus = "1";
                    Intent gotoApplyIntent = new Intent(Constants.gotoApplyAction);
                    activity.sendBroadcast(gotoApplyIntent);
                    // Result code 101 returns the bound phone number to the caller under "Tel".
                    activity.setResult(101, intent);
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, activity.bindResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A null reply or null result ends up here and shows a generic bind-failure toast.
            Toast.makeText(activity, R.string.bind_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
