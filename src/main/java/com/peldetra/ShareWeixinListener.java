/*
 * On click, copies the edit box text into contentText and hands it to shareText with the "weixin"
 * channel.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.view.View;

class ShareWeixinListener implements View.OnClickListener {
	ShareWeixinListener(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void onClick(View view) {
		activity.contentText = activity.contentEdit.getText().toString();
		activity.shareText(activity.contentText, "weixin");
	}

	final ShareDialogActivity activity;
}
