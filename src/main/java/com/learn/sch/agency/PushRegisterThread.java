/*
 * Registers the device for push messages in the background. The request carries the owner's
 * userId, with the telephony device id as both device number and token. When online, the parsed
 * status is stored in pendingSync. syncTask is then posted to mainHandler, even after an
 * exception.
 */
package com.learn.sch.agency;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class PushRegisterThread extends Thread {

    final PersonalFragment owner;

    PushRegisterThread(PersonalFragment personalFragment) {
    owner = personalFragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) HomeActivity.instance
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Any exception from the device id lookup or the requests skips the rest of the try
            // block but not the post below.
            String imei = telephonyManager.getDeviceId();

            // 注册推送信息
            String requestUrl = "http://www.edu-service.example:8086/eduapp/pushInterface.do?addPush&userID="
                    + owner.userId + "&deviceNum=" + imei + "&deviceToken=" + imei
                    + "&setFrom=android";
            new ApiClient().httpGetText(requestUrl);
            if (AppUtils.isNetworkConnected(HomeActivity.instance)) {
                String responseText = new ApiClient().httpGetText(requestUrl);
                owner.pendingSync = new ApiClient().parseStatus(responseText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.mainHandler.post(owner.syncTask);
    }
}
