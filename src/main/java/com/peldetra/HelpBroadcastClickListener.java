/*
 * Sends a broadcast with Constants.finishActivityAction; the help activity is not finished here,
 * and only receivers registered for that action respond.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class HelpBroadcastClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpBroadcastClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(intent);
	}
}
