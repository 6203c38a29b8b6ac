/*
 * Closes WXEntryActivity when the bound view is clicked, by calling finish() on it.
 */
package com.peldetra;

import android.view.View;

/**
 * 返回响应事件
 * 
 */
class CloseShareClickListener implements View.OnClickListener {
	final WXEntryActivity activity;

	CloseShareClickListener(WXEntryActivity wxEntryActivity) {
		activity = wxEntryActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
