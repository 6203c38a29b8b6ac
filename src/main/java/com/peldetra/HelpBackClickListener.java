/*
 * Back button for the help screen; a click only finishes HelpActivity.
 */
package com.peldetra;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpBackClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
