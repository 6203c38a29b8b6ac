/*
 * Starts the music screen's mediaPlayer when it exists and swaps the start icon for the pause
 * icon; an IllegalStateException from start skips the swap.
 */
package com.learn.assisteducation;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final MusicPlayerActivity activity;

	PlayClickListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.start();
			}

			activity.startIv.setVisibility(View.GONE);
			activity.pauseIv.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
