/*
 * Receives finished voice recordings and starts an upload: the file path goes into pendingText,
 * the length into uploadState, and pictureType "2" marks the upload as media rather than a
 * picture.
 */
package com.peldetra;

import android.util.Log;
import android.widget.Toast;

import com.peldetra.view.RecordButton;

class ChatRecordListener implements RecordButton.RecordListener
{
	final ChatDetailActivity owner;

	ChatRecordListener(ChatDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onRecordFinished(String path, int length) {
		Log.i("RECORD!!!", "finished!!!!!!!!!! save to " + path);
		if (path != null) {
			owner.pendingText = path;
			owner.uploadState = Integer.toString(length);
			owner.pictureType = "2";

			owner.uploadPicture();
		} else {
			Toast.makeText(owner, "发送失败", Toast.LENGTH_SHORT).show();
		}
	}
}
