package com.peldetra;

import android.view.View;

import com.peldetra.utils.CommentUploader;

class InCommentTestClickListener implements View.OnClickListener {
	final InCommentActivity activity;

	InCommentTestClickListener(InCommentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		// Uploads a fixed greeting comment on its own thread and prints the server's reply.
		new Thread() {
			public void run() {
				String response = CommentUploader.uploadComment("您好");
				System.out.println("str====" + response);
			}
		}.start();
	}
}
