package com.learn.assisteducation;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sets RESULT_OK before finishing, so a caller that started WebActivity for a result receives OK.
 * A result set after finish would not be delivered.
 */
class WebCloseListener implements OnClickListener {

	final WebActivity activity;

	WebCloseListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
