/*
 * Reports a share result stored in titleText. Exactly "ok" shows a success toast and closes the
 * activity. Anything else shows a failure toast and leaves the activity open.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class ShareResultRunnable implements Runnable {

	final ShareDialogActivity activity;

	ShareResultRunnable(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.titleText.equals("ok")) {
				Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}

}
