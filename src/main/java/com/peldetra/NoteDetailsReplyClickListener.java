/*
 * Gates replying on login: a logged-out user is sent to LoginActivity with the extra sign set to
 * go_back; otherwise the message dialog opens for activity.teacherId.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class NoteDetailsReplyClickListener implements View.OnClickListener {
	final NoteDetailsActivity activity;

	NoteDetailsReplyClickListener(NoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.session.isLogin()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("sign", "go_back");
			activity.startActivity(intent);
		} else {
			activity.showMessageDialog(activity.teacherId);
		}
	}
}
