/*
 * The download dialog's cancel button dismisses the dialog and sets updater.cancelled, which
 * DownloadTask checks after each chunk to stop reading.
 */
package com.peldetra.utils;

import android.content.DialogInterface;

//下载进度对话框中的“取消”按钮
class DownloadCancelListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;

	DownloadCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(dialog!=null){
			dialog.dismiss();
		}
		//取消更新
        updater.cancelled=true;
	}
}
