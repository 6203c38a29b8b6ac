/*
 * Finishes the share dialog activity on click, closing it without sharing anything that was typed.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.view.View;

class ShareCloseListener implements View.OnClickListener {
	ShareCloseListener(final ShareDialogActivity sharedialogactivity) {
		activity = sharedialogactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}

	final ShareDialogActivity activity;
}
