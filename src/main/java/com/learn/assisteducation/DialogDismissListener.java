/*
 * Click handler that only dismisses EnrollActivity's shared alert dialog, and only when it exists
 * and is showing, so a repeated click does nothing.
 */
package com.learn.assisteducation;

import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
	final EnrollActivity activity;
	
    DialogDismissListener(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void onClick(View view) {
        if (activity.alertDialog != null && activity.alertDialog.isShowing())
            activity.alertDialog.dismiss();
    }
}
