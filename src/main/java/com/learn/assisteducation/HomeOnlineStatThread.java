/*
 * Reports the current user as online to the server on a background thread. It builds a signed URL
 * from the encrypted user id, the device id, a seconds timestamp and the app version, then sends
 * the request only while the network is connected. Any failure, such as a missing telephony
 * permission or an encryption error, is printed and the report is dropped.
 */
package com.learn.assisteducation;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.net.URLDecoder;

class HomeOnlineStatThread extends Thread {
	final HomeActivity activity;

	HomeOnlineStatThread(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();

		try {
			// The stored user id replaces curUserId only when it is non-null and non-empty;
			// otherwise curUserId keeps its current value.
			if (activity.prefs.getUserId() != null
					&& !activity.prefs.getUserId().toString().equals("")) {
				activity.curUserId = activity.prefs.getUserId();
			}

			String imei = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			// The timestamp is in whole seconds, and the same value goes into both the signature
			// and the query string.
			long timestamp = System.currentTimeMillis() / 1000;
			String encodedUserId = URLDecoder.decode(
					DesCipher.encrypt(
							activity.curUserId, "YOUR_KEY"),
					"utf-8");
			// The MD5 input is the URL-decoded encrypted id followed by the device id, the literal
			// "android", "1", the timestamp and the fixed salt, in that order.
			String sign = AppUtils.md5(encodedUserId + imei
					+ "android" + "1" + timestamp + "YOUR_SIGN_SALT");

			StringBuffer requestUrl = new StringBuffer();
			requestUrl
					.append("http://www.edu-service.example:8086/eduapp/userInterface.do?online&user=");
			// The query carries the encrypted id as returned by the cipher, not the decoded form
			// used in the signature.
			requestUrl.append(DesCipher.encrypt(
					activity.curUserId, "YOUR_KEY"));
			requestUrl.append("&from=android");
			requestUrl.append("&device=");
			requestUrl.append(imei);
			requestUrl.append("&onoff=0&timestamp=");
			requestUrl.append(timestamp);
			requestUrl.append("&sign=");
			requestUrl.append(sign);
			requestUrl.append("&v=");
			requestUrl
					.append(AppUtils
							.getAppVersionName(activity));
			requestUrl.append("&areaid=");
			requestUrl.append(activity.prefs.getAreaId());

			if (AppUtils.isNetworkConnected(activity
					.getApplicationContext())) {
				new ApiClient().httpGetText(requestUrl
						.toString());
				// The response from this second request is printed for logging.
				String result = new ApiClient()
						.httpGetText(requestUrl.toString());
				System.out.println("在线用户统计===="
						+ result);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
