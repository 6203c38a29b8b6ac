/*
 * Opens FanxianInstructionActivity on every click of the attached view, with no network or login
 * check and no extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class SettingToFanxianListener implements View.OnClickListener {
    SettingToFanxianListener(final SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, FanxianInstructionActivity.class);
        activity.startActivity(intent);
    }

    final SettingActivity activity;
}
