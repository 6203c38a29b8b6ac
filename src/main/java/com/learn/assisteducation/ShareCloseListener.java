/*
 * When the bound view is clicked, the share dialog closes by calling finish on its activity.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class ShareCloseListener implements OnClickListener {

	final ShareDialogActivity activity;

	ShareCloseListener(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
