/*
 * Click listener that finishes the RegisterProtocolActivity it holds, closing that screen.
 */
package com.peldetra;

import android.view.View;

class RegisterProtocolFinishListener implements View.OnClickListener {
	final RegisterProtocolActivity activity;

	RegisterProtocolFinishListener(RegisterProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
