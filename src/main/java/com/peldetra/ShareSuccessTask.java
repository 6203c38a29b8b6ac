/*
 * Shows a long success toast when run; it does not finish the activity or change any state.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.widget.Toast;

class ShareSuccessTask implements Runnable {
	ShareSuccessTask(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void run() {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
	}

	final ShareDialogActivity activity;
}
