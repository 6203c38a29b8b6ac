/*
 * Handles share results on the thread that created it. Message 1 shows the success string and
 * message 2 the failure string, and both then finish the activity; any other code is ignored.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareResultHandler extends Handler {
	ShareResultHandler(final ShareDialogActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		case 2:
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.share_faile), Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		}
	}

	final ShareDialogActivity activity;
}
