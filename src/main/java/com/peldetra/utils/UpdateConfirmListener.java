/*
 * The Update button dismisses the prompt and opens the download dialog, which also starts the
 * download. It then broadcasts the android.update.close action to any registered receivers.
 */
package com.peldetra.utils;

import android.content.DialogInterface;
import android.content.Intent;

//“更新”按钮
class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(dialog!=null){
			dialog.dismiss();
		}
        //显示下载对话框
        updater.showDownloadDialog();
        
        //发送关闭更新的广播
        Intent intent = new Intent();
        intent.setAction("android.update.close");
        updater.context.sendBroadcast(intent);
            
	}
}
