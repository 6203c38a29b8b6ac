/*
 * Opens the exit dialog on click only when prefs report a logged-in user; otherwise the click is
 * ignored.
 */
package com.peldetra;

import android.view.View;

class SettingLoginGateListener implements View.OnClickListener {
	SettingLoginGateListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		if (activity.prefs.isLoggedIn())
			activity.createExitDialog(activity);
	}

	final SettingActivity activity;
}
