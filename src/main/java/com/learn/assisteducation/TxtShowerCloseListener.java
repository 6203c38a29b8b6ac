/*
 * When the bound view is clicked, the text viewer screen closes by calling finish on its activity.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class TxtShowerCloseListener implements OnClickListener {

	final TxtShowerActivity activity;

	TxtShowerCloseListener(TxtShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
