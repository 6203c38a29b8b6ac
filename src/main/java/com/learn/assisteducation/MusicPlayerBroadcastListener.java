/*
 * Click listener that broadcasts the finish-activity action; receivers of that action decide what
 * closes, and the player activity itself is not finished here.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class MusicPlayerBroadcastListener implements View.OnClickListener {
	final MusicPlayerActivity activity;

	MusicPlayerBroadcastListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(intent);
	}
}
