/*
 * On the back key it dismisses the dialog and sends message 3 to uiHandler, which shows the
 * teaching-class list again and sets searchStage to 1.
 */
package com.peldetra;

import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;

/**
 * 从课时选择后退到教学班选择
 * 
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	final AddStudentScheduledActivity activity;

	DialogBackKeyListener(AddStudentScheduledActivity addStudentScheduledActivity) {
		activity = addStudentScheduledActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialog != null) {
				dialog.dismiss();
			}
			Message message = new Message();
			message.what = 3;// 直接切换到列表
			activity.uiHandler.sendMessage(message);
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}
		return false;
	}
}
