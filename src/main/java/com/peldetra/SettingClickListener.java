/*
 * Settings click handler that asks the activity to show its feedback dialog.
 */
package com.peldetra;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeedbackDialog();
    }
}
