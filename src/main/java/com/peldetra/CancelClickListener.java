/*
 * Click handler that closes MyCommentActivity by finishing it, without setting any result code.
 */
package com.peldetra;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final MyCommentActivity activity;

	CancelClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
