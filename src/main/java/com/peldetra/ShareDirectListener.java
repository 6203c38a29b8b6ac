package com.peldetra;

import android.view.View;

class ShareDirectListener implements View.OnClickListener {
	ShareDirectListener(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void onClick(View view) {
		activity.pendingTitle = activity.contentEt.getText().toString();
		activity.postWeibo(activity.pendingTitle);
	}

	final ShareDialogActivity activity;
}
