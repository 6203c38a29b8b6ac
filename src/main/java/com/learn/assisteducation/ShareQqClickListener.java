/*
 * On click, copies the edit field's text into the activity's contentText and passes it to
 * shareText with the "qq" action.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class ShareQqClickListener implements OnClickListener {

	final ShareDialogActivity activity;

	ShareQqClickListener(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentText = activity.contentEdit.getText().toString();
		activity.shareText(activity.contentText, "qq");
	}

}
