/*
 * Opens AboutActivity on every click of the attached view, with no network or login check and no
 * extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class SettingToAboutListener implements View.OnClickListener {
    SettingToAboutListener(final SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    final SettingActivity activity;
}
