/*
 * Reports a download's outcome on the main thread. A what of 0 is success: msg.obj is the file
 * path passed to AppUtils.startActivityByName, and a toast names Constants.downloadDir. Any other
 * what shows a failure toast.
 */
package com.peldetra.questions;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;

class DownloadHandler extends Handler {
	final TestIntroduceActivity activity;

	DownloadHandler(TestIntroduceActivity owner) {
		activity = owner;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			String file = (String) msg.obj;
			AppUtils.startActivityByName(activity,file);
			Toast.makeText(activity, "下载完成,文件存于：" +Constants.downloadDir, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
		}

	}
}
