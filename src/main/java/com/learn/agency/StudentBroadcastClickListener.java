/*
 * Click handler that sends a broadcast with the shared finish-activity action, reaching every
 * receiver registered for that action, not just this screen.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class StudentBroadcastClickListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentBroadcastClickListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent closeIntent = new Intent();
		closeIntent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(closeIntent);
	}
}
