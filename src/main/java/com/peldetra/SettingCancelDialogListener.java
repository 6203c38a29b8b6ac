/*
 * Dialog button listener with an empty onClick, so pressing its button adds no extra effect.
 */
package com.peldetra;

import android.content.DialogInterface;

class SettingCancelDialogListener implements DialogInterface.OnClickListener {
	SettingCancelDialogListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}

	final SettingActivity activity;
}
