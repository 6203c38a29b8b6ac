/*
 * Calls the activity's startSessionCheck on every click of the attached view, with no other
 * checks.
 */
package com.peldetra;

import android.view.View;

class SettingActionAListener implements View.OnClickListener {
	SettingActionAListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		activity.startSessionCheck();
	}

	final SettingActivity activity;
}
