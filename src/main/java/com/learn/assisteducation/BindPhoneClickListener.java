/*
 * Click handler for a button in one of EnrollActivity's dialogs. It closes the activity's alert
 * dialog if that dialog is showing. When built with mode 0 it also opens BindPhoneActivity for a
 * result, with request code 100 and the extra Type set to "3".
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.BindPhoneActivity;

class BindPhoneClickListener implements android.view.View.OnClickListener {
	final EnrollActivity activity;
	private final int mode;
	
    BindPhoneClickListener(EnrollActivity enrollactivity, int mode) {
		activity = enrollactivity;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
        if (activity.alertDialog != null && activity.alertDialog.isShowing())
        	activity.alertDialog.dismiss();
        // Any other mode only dismisses the dialog.
        if (mode == 0) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra("Type", "3");
            activity.startActivityForResult(intent, 100);
        }
    }
}
