/*
 * Confirms a clear-data dialog by resetting, in prefs, the cached info, the loaded, synced and
 * updated flags, the guide and tips flags, and the cache text and tag. It then prints the
 * resulting cache state followed by "-" to standard output.
 */
package com.peldetra;

import android.content.DialogInterface;

import java.io.PrintStream;

class SettingClearDataDialogListener implements DialogInterface.OnClickListener {
	SettingClearDataDialogListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.prefs.setCacheInfo(null);
		activity.prefs.setCacheLoaded(false);
		activity.prefs.setGuideShown(Boolean.valueOf(false));
		activity.prefs.setTipsShown(Boolean.valueOf(false));
		activity.prefs.setCacheSynced(false);
		activity.prefs.setCacheUpdated(false);
		activity.prefs.setCacheText("");
		activity.prefs.setCacheTag("");
		PrintStream printstream = System.out;
		StringBuilder stringbuilder = (new StringBuilder(String.valueOf(
				activity.prefs.getCacheState()))).append("-");
		printstream.println(stringbuilder.toString());
	}

	final SettingActivity activity;
}
