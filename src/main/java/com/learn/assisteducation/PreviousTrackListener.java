/*
 * Steps the music player back one track in the list that the activity's sign selects: art,
 * knowledge library or downloads. It then switches playback to that track. At index 0 it shows a
 * toast and plays the first item again. Downloaded tracks are played from a local file through the
 * existing MediaPlayer, which is reset and prepared again. The other two lists stream from the
 * server through a new MediaPlayer that replaces the old one.
 */
package com.learn.assisteducation;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.peldetra.utils.Constants;

import java.io.IOException;

class PreviousTrackListener implements OnClickListener {

	final MusicPlayerActivity activity;

	PreviousTrackListener(MusicPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When currentIndex is below 0, the click is ignored.
		if (activity.currentIndex >= 0) {
			// The play/pause icons and the seek bar are updated before the old track stops, so the
			// seek bar shows where the old track was.
			activity.playing = true;
			activity.startIv.setVisibility(View.VISIBLE);
			activity.pauseIv.setVisibility(View.GONE);
			activity.progressSb.setProgress(activity.mediaPlayer
					.getCurrentPosition());
			if (activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.stop();
			}
			// On the first track the index stays 0 and the same item is read again, so that track
			// starts over.
			if (activity.currentIndex == 0) {
				Toast.makeText(activity, "前已是第一个文件！", Toast.LENGTH_SHORT)
						.show();
				if (activity.sign.equals("artAppreciation")) {
					activity.artItem = activity.artList
							.get(activity.currentIndex);
				} else if (activity.sign.equals("knowledgeLibrary")) {
					activity.knowledgeItem = activity.knowledgeList
							.get(activity.currentIndex);
				} else if (activity.sign.equals("download")) {
					activity.downloadItem = activity.downloadList
							.get(activity.currentIndex);
					activity.sdcardPath = Constants.rootDir
							+ activity.downloadItem.getFileName();
				}
			} else {
				// The pre-decrement moves the index before the read. For example, an index of 3
				// loads list item 2 and leaves currentIndex at 2.
				if (activity.sign.equals("artAppreciation")) {
					activity.artItem = activity.artList
							.get(--activity.currentIndex);
				} else if (activity.sign.equals("knowledgeLibrary")) {
					activity.knowledgeItem = activity.knowledgeList
							.get(--activity.currentIndex);
				} else if (activity.sign.equals("download")) {
					activity.downloadItem = activity.downloadList
							.get(--activity.currentIndex);
					activity.sdcardPath = Constants.rootDir
							+ activity.downloadItem.getFileName();
				}
			}
			// If sign matches none of the three values, no item or audioPath is updated, and the
			// previous audioPath is streamed again below.
			if (activity.sign.equals("artAppreciation")) {
				activity.titleTv.setText(activity.artItem.getTitle());
				activity.audioPath = activity.artItem.getAudioUrl();
			} else if (activity.sign.equals("knowledgeLibrary")) {
				activity.titleTv.setText(activity.knowledgeItem.getTitle());
				activity.audioPath = activity.knowledgeItem.getAudioUrl();
			} else if (activity.sign.equals("download")) {
				activity.titleTv.setText(activity.downloadItem.getTitle());
				// reset returns the player to its idle state so it can accept a new data source.
				// prepare is synchronous and blocks until the local file is ready.
				activity.mediaPlayer.reset();
				try {
					activity.mediaPlayer
							.setDataSource(activity.sdcardPath);
					activity.mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				activity.duration = activity.mediaPlayer.getDuration();
				activity.startPlayback();
				// Returning here keeps the download branch out of the streaming code below.
				return;
			}
			// MediaPlayer.create prepares synchronously and returns null on failure. In that case
			// the method returns early and the old player stays in place.
			MediaPlayer player = MediaPlayer.create(
					activity,
					Uri.parse("http://www.eduserver.example:8086/eduapp/" + activity.audioPath));
			if (player == null) {
				return;
			}
			// The old player is released only after a working replacement exists, which avoids
			// leaking its native resources.
			activity.mediaPlayer.release();
			activity.mediaPlayer = player;
			activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			activity.duration = activity.mediaPlayer.getDuration();
			// Unlike the download branch, this branch refreshes the time text before playback
			// starts.
			activity.updateTimeText();
			activity.startPlayback();
		}
	}

}
