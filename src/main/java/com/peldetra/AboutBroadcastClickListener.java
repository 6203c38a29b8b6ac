/*
 * Sends a broadcast whose Intent carries only the Constants.finishActivityAction action each time
 * the bound view is clicked, with AboutActivity as the sender, so any receiver registered for that
 * action reacts.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class AboutBroadcastClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBroadcastClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(i);
	}
}
