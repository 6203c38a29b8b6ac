/*
 * Key listener for a home-screen dialog that consumes back-key events.
 */
package com.learn.assisteducation;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HomeBackKeyListener implements DialogInterface.OnKeyListener {
	final HomeActivity activity;

	HomeBackKeyListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes the back key when its repeat count is zero, so the back key does
		// not reach the dialog's default handling; other keys and repeated back events return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		}
		return false;
	}
}
