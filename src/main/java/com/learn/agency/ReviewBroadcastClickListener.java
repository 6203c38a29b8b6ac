/*
 * Click handler that sends a broadcast with the shared finish-activity action, so every receiver
 * registered for that action gets it, not just this screen.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class ReviewBroadcastClickListener implements View.OnClickListener {
	final AgencyReviewActivity activity;

	ReviewBroadcastClickListener(AgencyReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent closeIntent = new Intent();
		closeIntent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(closeIntent);
	}
}
