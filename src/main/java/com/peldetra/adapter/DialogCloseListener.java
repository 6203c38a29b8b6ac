/*
 * Closes the reply dialog that LiveListAdapter stored when showReplyDialog last ran.
 */
package com.peldetra.adapter;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final LiveListAdapter adapter;

	DialogCloseListener(LiveListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.replyDialog.dismiss();
		adapter.replyDialog.setCanceledOnTouchOutside(true);
	}}
