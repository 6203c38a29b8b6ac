/*
 * Closes the feedback dialog on click if one exists; when the dialog is null the click does
 * nothing.
 */
package com.peldetra;

import android.view.View;

class SettingDismissListener implements View.OnClickListener {
	SettingDismissListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		if (activity.feedbackDialog != null)
			activity.feedbackDialog.dismiss();
	}

	final SettingActivity activity;
}
