/*
 * Pauses the music player and swaps the icons back to the start state.
 */
package com.learn.assisteducation;

import android.view.View;

class MusicPlayerPauseListener implements View.OnClickListener {
	final MusicPlayerActivity activity;

	MusicPlayerPauseListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.pause();
			}

			// These icon changes run only if pausing did not throw or there was no player; an
			// exception skips them.
			activity.startIv.setVisibility(View.VISIBLE);
			activity.pauseIv.setVisibility(View.GONE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
