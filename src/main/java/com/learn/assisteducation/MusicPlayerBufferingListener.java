/*
 * Buffering-progress callback for the player that ignores every update it receives.
 */
package com.learn.assisteducation;

import android.media.MediaPlayer;

class MusicPlayerBufferingListener implements
		MediaPlayer.OnBufferingUpdateListener {
	final MusicPlayerActivity activity;

	MusicPlayerBufferingListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}
}
