package com.learn.assisteducation;

import android.widget.SeekBar;

/** Shows the played time while the bar moves and seeks the player where the user lets go. */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MusicPlayerActivity activity;

	SeekBarListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int seconds = progress / 1000;
		activity.dongTimeTv.setText(seconds / 60 + ":" + String.format("%02d", seconds % 60));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.seekTo(seekBar.getProgress());
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
