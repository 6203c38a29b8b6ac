/*
 * Opens InviteActivity to share the page shown in the web activity. The link_url extra of the
 * activity's own intent is passed both as target ID and as URL, with its Title as the title and
 * empty content.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.InviteActivity;

class InviteShareClickListener implements View.OnClickListener {
	final WebActivity activity;

	InviteShareClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// 链接
		Intent intent = new Intent(activity, InviteActivity.class);
		intent.putExtra("Type", 1);
		intent.putExtra("targetID", activity.intent.getStringExtra("link_url"));
		intent.putExtra("ShareType", 6);
		intent.putExtra("title", activity.intent.getStringExtra("Title"));
		intent.putExtra("URL", activity.intent.getStringExtra("link_url"));
		intent.putExtra("content", "");
		activity.startActivity(intent);
	}

}
