/*
 * On click, sends a broadcast carrying Constants.finishActivityAction instead of finishing this
 * activity itself, so any receiver registered for that action gets it.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.peldetra.utils.Constants;

class TxtShowerBroadcastListener implements OnClickListener {

	final TxtShowerActivity activity;

	TxtShowerBroadcastListener(TxtShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(it);
	}

}
