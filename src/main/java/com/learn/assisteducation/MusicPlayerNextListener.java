/*
 * Advances the music player to the next item in the list chosen by activity.sign
 * ("artAppreciation", "knowledgeLibrary" or "download") and starts playing it. Downloaded items
 * play from local storage through the existing player. Other items stream from the server through
 * a newly created player that replaces the old one only if it loads. At the end of a list, a toast
 * appears and the current item plays again.
 */
package com.learn.assisteducation;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.peldetra.model.AppreciationInfo;
import com.peldetra.model.DownloadItem;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.Constants;

import java.io.IOException;

class MusicPlayerNextListener implements View.OnClickListener {
	final MusicPlayerActivity activity;

	MusicPlayerNextListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// The start icon is shown and the pause icon hidden while the next item loads.
			activity.playing = true;
			activity.startIv.setVisibility(View.VISIBLE);
			activity.pauseIv.setVisibility(View.GONE);

			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.stop();
			}

			if (activity.sign.equals("artAppreciation")) {
				// With three items, index 1 advances to 2 and plays the last item; index 2 stays
				// at 2 and shows the last-file toast. With an empty list, get(1) throws, and the
				// outer catch shows the failure toast.
				if (activity.currentIndex == activity.artList
						.size() - 1) {
					Toast.makeText(activity, "当前已是最后一个文件！",
							Toast.LENGTH_SHORT).show();
					activity.artItem = activity.artList
							.get(activity.currentIndex);
				} else {
					activity.artItem = activity.artList
							.get(++activity.currentIndex);
				}
			} else if (activity.sign.equals("knowledgeLibrary")) {
				if (activity.currentIndex == activity.knowledgeList
						.size() - 1) {
					Toast.makeText(activity, "当前已是最后一个文件！",
							Toast.LENGTH_SHORT).show();
					activity.knowledgeItem = activity.knowledgeList
							.get(activity.currentIndex);
				} else {
					activity.knowledgeItem = activity.knowledgeList
							.get(++activity.currentIndex);
				}
			} else if (activity.sign.equals("download")) {
				// For an empty list, size() - 1 is -1, so this block is skipped and downloadItem
				// and sdcardPath keep their previous values.
				if (activity.currentIndex <= activity.downloadList
						.size() - 1) {
					if (activity.currentIndex == activity.downloadList
							.size() - 1) {
						Toast.makeText(activity, "当前已是最后一个文件！",
								Toast.LENGTH_SHORT).show();
						activity.downloadItem = activity.downloadList
								.get(activity.currentIndex);
					} else {
						activity.downloadItem = activity.downloadList
								.get(++activity.currentIndex);
					}

					// The local path is the app's root directory joined with the item's file name.
					activity.sdcardPath = Constants.rootDir +
							activity.downloadItem.getFileName();
				}
			}

			if (activity.sign.equals("artAppreciation")) {
				activity.titleTv.setText(activity.artItem.getTitle());
				activity.audioPath = activity.artItem.getAudioUrl();
			} else if (activity.sign.equals("knowledgeLibrary")) {
				activity.titleTv.setText(activity.knowledgeItem.getTitle());
				activity.audioPath = activity.knowledgeItem.getAudioUrl();
			} else if (activity.sign.equals("download")) {
				// Downloaded files are played from local storage
				if (activity.currentIndex <= activity.downloadList
						.size() - 1) {
					activity.titleTv.setText(activity.downloadItem.getTitle());

					// reset() returns the player to idle, which setDataSource requires.
					activity.mediaPlayer.reset();
					try {
						activity.mediaPlayer
								.setDataSource(activity.sdcardPath);
						// prepare() loads the file synchronously; on failure, the handler returns
						// quietly after printing, and nothing plays.
						activity.mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
					activity.mediaPlayer
							.setAudioStreamType(AudioManager.STREAM_MUSIC);
					activity.duration = activity.mediaPlayer
							.getDuration();
					activity.startPlayback();
					// Returning here keeps the streaming branch below from running for downloaded
					// items.
					return;
				}
			}

			// The audio path is resolved against the server's base URL; create() prepares
			// synchronously and returns null if the source cannot be loaded.
			MediaPlayer player = MediaPlayer.create(
					activity,
					Uri.parse("http://www.edu-service.example:8086/eduapp/"
							+ activity.audioPath));
			if (player == null) {
				Toast.makeText(activity, "播放失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The old player is released only after the new one has loaded, so a failed load
			// leaves the current player usable.
			activity.mediaPlayer.release();
			activity.mediaPlayer = player;
			activity.mediaPlayer
					.setAudioStreamType(AudioManager.STREAM_MUSIC);
			activity.duration = activity.mediaPlayer.getDuration();
			// Only this streaming path refreshes the time text before playback starts.
			activity.updateTimeText();
			activity.startPlayback();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(activity, "播放失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
