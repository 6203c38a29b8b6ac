/*
 * Dialog button listener whose onClick does nothing; it only holds the settings activity it was
 * built with.
 */
package com.peldetra;

import android.content.DialogInterface;

class SettingNoopDialogListener implements DialogInterface.OnClickListener {
    SettingNoopDialogListener(final SettingActivity settingactivity) {
       activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }

    final SettingActivity  activity;
}
