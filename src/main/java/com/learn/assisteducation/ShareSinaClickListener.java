/*
 * On click, copies the edit field's text into contentText and passes it to postWeibo.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class ShareSinaClickListener implements OnClickListener {

	final ShareDialogActivity activity;

	ShareSinaClickListener(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentText = activity.contentEdit.getText().toString();
		activity.postWeibo(activity.contentText);
	}

}
