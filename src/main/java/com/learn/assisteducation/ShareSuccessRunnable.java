/*
 * Shows a long toast that reports a successful share.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class ShareSuccessRunnable implements Runnable {

	final ShareDialogActivity activity;

	ShareSuccessRunnable(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
	}

}
