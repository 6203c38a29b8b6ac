/*
 * Runs the bind check on a background thread. It GETs bindCheckUrl, keeps the raw text in
 * registerUrl, parses it into dataHolder and posts bindTask to bindHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class LoginInfoThread extends Thread {
    final LoginActivity activity;

    LoginInfoThread(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    public void run() {
        super.run();
        activity.registerUrl = (new ApiClient()).httpGetText(activity.bindCheckUrl);
        activity.dataHolder = (new ApiClient()).parseStatusMessage(activity.registerUrl);
        activity.bindHandler.post(activity.bindTask);
    }


}
