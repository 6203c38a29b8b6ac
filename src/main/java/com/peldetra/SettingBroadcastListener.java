/*
 * On click, sends a broadcast with the finishActivityAction action so that receivers registered
 * for that action are notified; nothing else is done here.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class SettingBroadcastListener implements View.OnClickListener {
	SettingBroadcastListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction(Constants.finishActivityAction);
		activity.sendBroadcast(intent);
	}

	final SettingActivity activity;
}
