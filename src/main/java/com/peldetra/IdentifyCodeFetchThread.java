/*
 * Background thread that downloads the identifying-code image for deviceId into codeBitmap and
 * posts messageTask to show it. Looper.prepare gives this worker thread a Looper. A failed
 * download skips the post, but the loading dialog is dismissed either way.
 */
package com.peldetra;

import android.os.Looper;

import com.peldetra.utils.BitmapDownloader;

class IdentifyCodeFetchThread extends Thread {
	final ForgetPWDActivity activity;

	IdentifyCodeFetchThread(ForgetPWDActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		Looper.prepare();
		try {
			String urlCode = "http://www.eduapp.example:8086/eduapp/identifyCodeInterface.do?getCode&deviceNumber="
					+ activity.deviceId;
			activity.codeBitmap = BitmapDownloader.downloadBitmap(urlCode,
					activity.paddingPx);
			activity.messageHandler.post(activity.messageTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
