/*
 * When the bound view is clicked, the one-to-one screen closes by calling finish on its activity.
 */
package com.learn.assisteducation;

import android.view.View;
import android.view.View.OnClickListener;

class OneToOneCloseListener implements OnClickListener {

	final OneToOneActivity activity;

	OneToOneCloseListener(OneToOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
