/*
 * Click listener that finishes the NoteTActivity it holds, closing that screen.
 */
package com.peldetra;

import android.view.View;

class NoteTFinishListener implements View.OnClickListener {
	final NoteTActivity activity;

	NoteTFinishListener(NoteTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
