/*
 * Registers this device for push on a background thread, sending the user id and deviceId. It then
 * stores the parsed status in pendingSign and posts pushRunnable to mainHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class PushAddThread extends Thread {
    PushAddThread(final SettingActivity settingactivity) {
        super();
       activity = settingactivity;
    }

    public void run() {
        super.run();
        try {
            String s = (new StringBuilder(
                    "http://www.eduapp.example:8086/eduapp/pushInterface.do?addPush&userID=")).append(activity.decodedId)
                    .append("&deviceNum=").append(activity.deviceId).append("&deviceToken=").append(activity.deviceId)
                    .append("&setFrom=android").toString();
            ApiClient apiclient = new ApiClient();
            String response = apiclient.httpGetText(s);
            ApiClient apiclient1 = new ApiClient();
            activity.pendingSign = apiclient1.parseStatus(response);
            activity.mainHandler.post(activity.pushRunnable);
        } catch (Exception exception) {
           exception.printStackTrace();
        }
    }

    final SettingActivity activity;
}
