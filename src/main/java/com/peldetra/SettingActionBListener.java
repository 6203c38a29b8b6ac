/*
 * Calls the activity's startShare on every click of the attached view, with no checks.
 */
package com.peldetra;

import android.view.View;

class SettingActionBListener implements View.OnClickListener {
	SettingActionBListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		activity.startShare();
	}

	final SettingActivity activity;
}
