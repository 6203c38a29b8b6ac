/*
 * The Later button dismisses the prompt without downloading and broadcasts the same
 * android.update.close action as the Update button.
 */
package com.peldetra.utils;

import android.content.DialogInterface;
import android.content.Intent;

//“以后再说”按钮
class UpdateLaterListener implements android.content.DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateLaterListener(AppUpdater updater) {
		this.updater = updater;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(dialog!=null){
			dialog.dismiss();
		}
		
		//发送关闭更新的广播
        Intent intent = new Intent();
        intent.setAction("android.update.close");
        updater.context.sendBroadcast(intent);
	}
}
