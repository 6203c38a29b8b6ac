/*
 * On click, copies the edit box text into contentText and passes it to postWeibo, which does the
 * actual posting.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.view.View;

class ShareDirectListener implements View.OnClickListener {
	ShareDirectListener(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void onClick(View view) {
		activity.contentText = activity.contentEdit.getText().toString();
		activity.postWeibo(activity.contentText);
	}

	final ShareDialogActivity activity;
}
