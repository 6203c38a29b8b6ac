/*
 * Background thread that registers this device for push under the fragment's encrypted user id,
 * sending the telephony device id as both device number and token. When the network is connected,
 * it repeats the same request and parses the reply's status into `pushStatus`. `pushRunnable` is
 * posted after the try block, so `PushSettingRunnable` runs whether or not the requests failed.
 */
package com.learn.sch.agency;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

/**
 * 推送注册线程
 */
class PushRegisterThread2 extends Thread {
	final TeacherCenterFragment fragment;

	PushRegisterThread2(TeacherCenterFragment fragment) { // App推送状态
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		try {
			// 获取设备标识
			TelephonyManager tm = (TelephonyManager) HomeActivity.instance
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			// 获取注册设备信息
			String pushuri = "http://www.eduapp.example:8086/eduapp/"
					+ "pushInterface.do?addPush&userID=" + (fragment.userId)
					+ "&deviceNum=" + deviceId + "&deviceToken=" + deviceId
					+ "&setFrom=android";
			ApiClient client = new ApiClient();
			client.httpGetText(pushuri);

			// 判断此时网络是否是连接状态
			if (AppUtils.isNetworkConnected(HomeActivity.instance)) {
				// 查询推送状态是否为1
				String result = new ApiClient().httpGetText(pushuri);
				// The status comes from the second call's reply; the first call's reply is
				// discarded.
				fragment.pushStatus = new ApiClient().parseStatus(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.pushHandler.post(fragment.pushRunnable);// 向主线程推送状态
	}
}
