/*
 * Registers the device for push messages. It builds a request from the fragment's agencyId and the
 * telephony device id, sends it, and when online stores the parsed status in the fragment's
 * newsUrl. It then posts loadRunnable to the fragment's handler.
 */
package com.learn.sch.agency;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class PushRegisterThread3 extends Thread {
    final AgencyCenterFragment activity;

    PushRegisterThread3(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            String s = ((TelephonyManager)HomeActivity.instance.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            String s1 = "http://www.learning-portal.example:8086/portalapp/pushInterface.do?addPush&userID=" + activity.agencyId + "&deviceNum=" + s + "&deviceToken=" + s + "&setFrom=android";
            (new ApiClient()).httpGetText(s1);
            if (AppUtils.isNetworkConnected(HomeActivity.instance))
            {
                s1 = (new ApiClient()).httpGetText(s1);
                activity.newsUrl = (new ApiClient()).parseStatus(s1);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Posted outside the try, so loadRunnable runs even when registration throws.
        activity.handler.post(activity.loadRunnable);
    }
}
