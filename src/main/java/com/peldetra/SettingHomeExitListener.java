/*
 * Finishes the settings screen on click. When the user is not logged in, it first opens
 * HomeActivity on tab 0, clearing the activities above it.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.learn.assisteducation.HomeActivity;

class SettingHomeExitListener implements View.OnClickListener {
	SettingHomeExitListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		if (!activity.prefs.isLoggedIn()) {
			Intent intent = new Intent(activity, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("WhichTab", 0);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	final SettingActivity activity;
}
