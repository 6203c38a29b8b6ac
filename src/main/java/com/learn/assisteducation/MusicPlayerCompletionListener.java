/*
 * Completion callback for the player that does nothing when playback ends.
 */
package com.learn.assisteducation;

import android.media.MediaPlayer;

class MusicPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final MusicPlayerActivity activity;

	MusicPlayerCompletionListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}
}
