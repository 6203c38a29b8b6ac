/*
 * Click listener that finishes the NoteDetailsActivity it was built with, closing that screen.
 */
package com.peldetra;

import android.view.View;

class NoteDetailsFinishListener implements View.OnClickListener {
	final NoteDetailsActivity activity;

	NoteDetailsFinishListener(NoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
