/*
 * Registers the device for push on a background thread, using the telephony device id as both
 * device number and token. It stores the parsed status in activity.userId, then posts refreshTask
 * to uiHandler.
 */
package com.peldetra;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class PushRegistrationThread extends Thread {
	final AgencenterActivity activity;

	PushRegistrationThread(AgencenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			TelephonyManager phoneMgr = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = phoneMgr.getDeviceId();
			String pathString = "http://api.learning.example:8086/app/pushInterface.do?addPush&userID="
					+ activity.agencyId
					+ "&deviceNum="
					+ imei
					+ "&deviceToken=" + imei + "&setFrom=android";
			// Without a network no request is sent and userId keeps its value. refreshTask is
			// posted in every case, including after errors.
			if (AppUtils.isNetworkConnected(activity)) {
				String result = new ApiClient().httpGetText(pathString);
				activity.userId = new ApiClient().parseStatus(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(activity.refreshTask);
	}
}
