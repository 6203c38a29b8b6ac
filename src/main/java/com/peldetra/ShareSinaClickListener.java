/*
 * Stores contentEdit's text as shareUrl and passes it to share with the platform key "sina".
 */
package com.peldetra;

import android.view.View;

class ShareSinaClickListener implements View.OnClickListener {
	final WXEntryActivity activity;

	ShareSinaClickListener(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareUrl = activity.contentEdit.getText().toString();
		activity.share(activity.shareUrl, "sina");
	}
}
