/*
 * Click listener that closes the music player by finishing its activity.
 */
package com.learn.assisteducation;

import android.view.View;

class MusicPlayerCloseListener implements View.OnClickListener {
	final MusicPlayerActivity activity;

	MusicPlayerCloseListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
