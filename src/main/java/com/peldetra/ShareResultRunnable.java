/*
 * Reports a share result from shareImagePath. "ok" shows success and closes the activity; any
 * other value, or a null path that throws, shows failure and leaves it open.
 */
package com.peldetra;

import android.widget.Toast;

/**
 * 分享结束后通知用户分享结果
 * 
 */
class ShareResultRunnable implements Runnable {
	final WXEntryActivity activity;

	ShareResultRunnable(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void run() {
		try {
			if (activity.shareImagePath.equals("ok")) {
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
