/*
 * Reports the user as online on a background thread. It builds a signed GET request from the
 * encrypted user id, device id, platform, online flag, a timestamp, the app version and the area
 * id. The request is sent only when the network is up. Any exception, including one from reading
 * the device id, is printed and otherwise ignored.
 */
package com.peldetra;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.URLDecoder;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class OnlineStatReportThread extends Thread {
    final BaseActivity activity;

    OnlineStatReportThread(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // userStatus is replaced only when the store holds a non-empty user id; otherwise its
            // earlier value is sent.
            if ((activity.store.getUserId() != null) && (!activity.store.getUserId().toString().equals(""))) {
                activity.userStatus = activity.store.getUserId();
            }
            TelephonyManager telephonyManager = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            // The timestamp is in whole seconds, so the millisecond clock is divided by 1000.
            long time = System.currentTimeMillis() / 1000;
            // request signature: hash of user, device, platform, online flag, timestamp and salt
            String strs = URLDecoder.decode(DesCipher
                    .encrypt(activity.userStatus, "YOUR_DES_KEY"), "utf-8")
                    + deviceId + "android" + "1" + time + "YOUR_SIGN_SALT";
            String sign = AppUtils.md5(strs);
            String url = "http://www.edu-service.example:8086/eduapp/userInterface.do?online&user="
                    + DesCipher.encrypt(activity.userStatus, "YOUR_DES_KEY")
                    + "&from=" + "android" + "&device=" + deviceId + "&onoff=" + "1" + "&timestamp=" + time + "&sign=" + sign
                    + "&v=" + activity.getVersionName() + "&areaid=" + activity.store.getAreaId();
            if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
                new ApiClient().httpGetText(url);
                // The report is requested a second time here, and only this second reply is
                // printed to standard output.
                System.out.println("在线用户统计====" + new ApiClient().httpGetText(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
