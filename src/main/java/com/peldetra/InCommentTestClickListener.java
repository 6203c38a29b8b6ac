package com.peldetra;

import android.view.View;

import com.peldetra.utils.CommentUploader;

class InCommentTestClickListener implements View.OnClickListener {
	final InCommentActivity activity;

	InCommentTestClickListener(InCommentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		// Uploads a fixed greeting comment and prints the server's reply.
		String response = CommentUploader.uploadComment("您好");
		System.out.println("str====" + response);
	}
}
