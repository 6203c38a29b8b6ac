package com.peldetra;

import android.view.View;

class ShareWeixinListener implements View.OnClickListener {
	ShareWeixinListener(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void onClick(View view) {
		activity.pendingTitle = activity.contentEt.getText().toString();
		activity.shareText(activity.pendingTitle, "weixin");
	}

	final ShareDialogActivity activity;
}
