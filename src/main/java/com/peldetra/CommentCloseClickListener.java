/*
 * Click handler that sets result code 110 and then finishes MyCommentActivity, so a caller that
 * started it for a result receives that code.
 */
package com.peldetra;

import android.view.View;

class CommentCloseClickListener implements View.OnClickListener {
	final MyCommentActivity activity;

	CommentCloseClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.setResult(110);
		activity.finish();
	}
}
