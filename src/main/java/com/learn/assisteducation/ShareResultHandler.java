/*
 * Handles share outcome messages. Code 1 shows the success string and code 2 shows the failure
 * string, each as a short toast. Both codes then finish the activity, and any other code is
 * ignored.
 */
package com.learn.assisteducation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.R;

class ShareResultHandler extends Handler {

	final ShareDialogActivity activity;

	/**
	 * The implicit Handler() constructor binds to the creating thread's looper, so this handler
	 * must be built on a thread that has one.
	 */
	ShareResultHandler(ShareDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.share_success),
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.share_faile),
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
