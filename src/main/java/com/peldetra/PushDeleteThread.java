/*
 * Unregisters this device from push on a background thread, stores the parsed status in
 * pendingSign and posts cityRunnable to cityHandler so the UI can report it.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class PushDeleteThread extends Thread {
    PushDeleteThread(final SettingActivity settingactivity) {
        super();
       activity = settingactivity;
    }

    public void run() {
        super.run();
        try {
            String s = (new StringBuilder(
                    "http://www.eduapp.example:8086/eduapp/pushInterface.do?deletePush&deviceNum="))
                    .append(activity.deviceId).toString();
            ApiClient apiclient = new ApiClient();
            String response = apiclient.httpGetText(s);
            ApiClient apiclient1 = new ApiClient();
           activity. pendingSign = apiclient1.parseStatus(response);
           // Any exception is swallowed before this post is reached, so a failed request produces
           // no UI result.
           activity. cityHandler.post(activity.cityRunnable);
        } catch (Exception exception) {
        }
    }

    final SettingActivity activity;
}
