/*
 * Error callback that resets the player to its idle state after a playback error.
 */
package com.learn.assisteducation;

import android.media.MediaPlayer;

class MusicPlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MusicPlayerActivity activity;

	MusicPlayerErrorListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			activity.mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false tells MediaPlayer the error was not handled, so the completion listener
		// is invoked.
		return false;
	}
}
