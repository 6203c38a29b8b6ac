/*
 * Click listener that finishes the RemarkActivity it holds, closing that screen.
 */
package com.peldetra;

import android.view.View;

class RemarkFinishListener implements View.OnClickListener {
	final RemarkActivity activity;

	RemarkFinishListener(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
