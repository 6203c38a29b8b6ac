/*
 * Click handler that sends a broadcast carrying the shared finish-activity action; every receiver
 * registered for that action gets it, not only this activity.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class NewsBroadcastClickListener implements View.OnClickListener {
	final AgencyNewsActivity activity;

	NewsBroadcastClickListener(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent closeIntent = new Intent();
		closeIntent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(closeIntent);
	}
}
