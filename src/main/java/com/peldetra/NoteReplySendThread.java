/*
 * Background half of sending a reply: it GETs activity.noteUrl, keeps the raw reply in teacherName
 * and the parsed status in teacherIdKey, and posts saveRunnable to saveHandler. The progress
 * dialog is dismissed afterwards even when the request failed, but saveRunnable is posted only on
 * success.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteReplySendThread extends Thread {
	final NoteReplySendListener replySender;

	NoteReplySendThread(NoteReplySendListener replySender) {
		this.replySender = replySender;
	}

	@Override
	public void run() {
		super.run();
		try {
			replySender.activity.teacherName = new ApiClient()
					.httpGetText(replySender.activity.noteUrl);
			replySender.activity.teacherIdKey = new ApiClient().parseStatus(replySender.activity.teacherName);
			replySender.activity.saveHandler.post(replySender.activity.saveRunnable);
		} catch (Exception e) {
			System.out.println("NoteDetailsActivity--->showMessageDialog" + e.getMessage());
		}
		if (replySender.activity.progressDialog != null) {
			replySender.activity.progressDialog.dismiss();
		}
	}
}
