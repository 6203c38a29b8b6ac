/*
 * Shows a long success toast on the activity; it reads no result state.
 */
package com.peldetra;

import android.widget.Toast;

class ShareSuccessRunnable implements Runnable {
	final WXEntryActivity activity;

	ShareSuccessRunnable(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
	}
}
