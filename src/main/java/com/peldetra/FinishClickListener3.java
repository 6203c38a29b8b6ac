/*
 * Click handler that finishes MyCollectionsActivity without setting a result code.
 */
package com.peldetra;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
	final MyCollectionsActivity activity;

	FinishClickListener3(MyCollectionsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
