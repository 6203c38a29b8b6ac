/*
 * Stores contentEdit's text as shareUrl and passes it to share with the platform key "qq".
 */
package com.peldetra;

import android.view.View;

class ShareQqClickListener implements View.OnClickListener {
	final WXEntryActivity activity;

	ShareQqClickListener(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareUrl = activity.contentEdit.getText().toString();
		activity.share(activity.shareUrl, "qq");
	}
}
