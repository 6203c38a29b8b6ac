/*
 * Runs parseLoginResult off the UI thread and posts loginTask with the resulting userList. When
 * offline, nothing is parsed and no task is posted.
 */
package com.peldetra;

import com.peldetra.utils.AppUtils;

class LoginLoadThread extends Thread {
    final LoginActivity activity;

    LoginLoadThread(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    public void run() {
        if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
            activity.userList = activity.parseLoginResult();
            activity.loginHandler.post(activity.loginTask);
        }
    }


}
