/*
 * Opens InviteActivity to share the current article, passing its id, title, URL and description.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class InformationDetailInviteClickListener implements View.OnClickListener {
	final InformationDetailActivity activity;

	InformationDetailInviteClickListener(InformationDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, InviteActivity.class);
		// Type 1 and ShareType 6 are sent as ints, not strings, so the receiver must read them as
		// ints.
		intent.putExtra("Type", 1);
		intent.putExtra("targetID", activity.articleId);
		intent.putExtra("ShareType", 6);
		intent.putExtra("title", activity.title);
		intent.putExtra("URL", activity.url);
		intent.putExtra("content", activity.description);
		activity.startActivity(intent);
	}
}
