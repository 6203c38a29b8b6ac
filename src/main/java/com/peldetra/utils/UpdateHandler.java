/*
 * Receives DownloadTask's messages on the thread it was created on: 1 copies updater.progress into
 * the bar, 2 installs the APK, and others are ignored.
 */
package com.peldetra.utils;

import android.os.Handler;
import android.os.Message;

//Handler对象，接收下载过程发送的消息
class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//如果是正在下载
		case 1:{
			//更新进度条上的刻度值
			updater.progressBar.setProgress(updater.progress);
			break;
		}
		//下载完毕，执行安装操作
		case 2:{
			updater.installApk();
			break;
		}
		default:{
			break;
		}
		}
	}
}
