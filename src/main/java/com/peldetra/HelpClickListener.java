/*
 * Settings-screen click handler that opens HelpActivity. It passes no extras and expects no
 * result.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final SettingActivity activity;

    HelpClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);

    }
}
