/*
 * Runs on the UI thread after a reply is sent and reports the parsed status in teacherIdKey: 0
 * shows a failure toast, any other value shows a success toast, and null shows nothing.
 */
package com.peldetra;

import android.widget.Toast;

class NoteReplyResultRunnable implements Runnable {
	final NoteDetailsActivity activity;

	NoteReplyResultRunnable(NoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.teacherIdKey != null) {
			if (activity.teacherIdKey.equals("0")) {
				Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
				if (activity.progressDialog != null) {
					activity.messageDialog.dismiss();
				}
			}
		}
	}
}
