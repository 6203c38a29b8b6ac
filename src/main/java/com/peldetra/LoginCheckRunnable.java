/*
 * Acts on the bind-check result held in dataHolder. If the phone is bound and a password is set,
 * the session is marked logged in and bound, the gotoApplyAction broadcast is sent and the screen
 * closes. If the phone is bound but no password is set, the user goes to SetPWActivity. If no
 * phone is bound, the user goes to BindPhoneActivity. Each route that opens a new screen also
 * finishes this one.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.utils.Constants;

class LoginCheckRunnable implements Runnable {
    final LoginActivity activity;

    LoginCheckRunnable(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void run() {
        // The empty branch makes a null result or status "0" do nothing; every other status goes
        // on to the binding checks.
        if (activity.dataHolder == null || activity.dataHolder.getStatus().equals("0"))
            ;
        else
            if (activity.dataHolder.getPhoneBound().equals("1")) {
                if (activity.dataHolder.getPasswordSet().equals("1")) {
                    activity.session.setLoggedIn(true);
                    activity.session.setPhoneBound(true);
                    Intent intent = new Intent(Constants.gotoApplyAction);
                    activity.sendBroadcast(intent);
                    activity.finish();
                } else {
                    activity.session.setLoggedIn(false);
                    Toast.makeText(activity, "\u60A8\u8FD8\u672A\u8BBE\u7F6E\u767B\u5F55\u5BC6\u7801\uFF0C\u8BF7\u8BBE\u7F6E\u60A8\u7684\u767B\u5F55\u5BC6\u7801", Toast.LENGTH_SHORT).show();
                    Intent setPasswordIntent = new Intent(activity, SetPWActivity.class);
                    activity.startActivity(setPasswordIntent);
                    activity.finish();
                }
            } else {
                activity.session.setLoggedIn(false);
                Toast.makeText(activity, "\u60A8\u9700\u8981\u7ED1\u5B9A\u624B\u673A\u5E76\u8BBE\u7F6E\u767B\u5F55\u5BC6\u7801", Toast.LENGTH_SHORT).show();
                // The static loginMode2 records whether a password already exists (1) or not (0),
                // and it outlives this activity.
                if (activity.dataHolder.getPasswordSet().equals("1"))
                    LoginActivity.loginMode2 = 1;
                else
                    LoginActivity.loginMode2 = 0;
                Intent bindPhoneIntent = new Intent(activity, BindPhoneActivity.class);
                bindPhoneIntent.putExtra("Type", "3");
                bindPhoneIntent.putExtra("COM_FROM", "LoginActivity");
                activity.startActivity(bindPhoneIntent);
                activity.finish();
            }
    }


}
