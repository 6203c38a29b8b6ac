/*
 * Click listener that broadcasts an intent carrying the shared finish-activity action, leaving it
 * to the registered receivers to close their screens.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class NoteTBroadcastListener implements View.OnClickListener {
	final NoteTActivity activity;

	NoteTBroadcastListener(NoteTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent finishIntent = new Intent();
		finishIntent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(finishIntent);
	}
}
