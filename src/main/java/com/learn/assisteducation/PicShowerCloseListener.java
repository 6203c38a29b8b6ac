/*
 * When the bound view is clicked, the picture-viewer screen closes by calling finish on its
 * activity.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class PicShowerCloseListener implements OnClickListener {

	final PicShowerActivity activity;

	PicShowerCloseListener(PicShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
