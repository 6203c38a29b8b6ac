/*
 * On click, copies the edit field's text into contentText and passes it to shareText with the
 * "weixin" action.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class ShareWeixinClickListener implements OnClickListener {

	final ShareDialogActivity activity;

	ShareWeixinClickListener(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentText = activity.contentEdit.getText().toString();
		activity.shareText(activity.contentText, "weixin");
	}

}
