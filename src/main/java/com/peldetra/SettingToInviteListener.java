/*
 * Opens InviteActivity on click with the integer extra "Type" set to 3. When there is no network
 * connection it shows a short toast instead and starts nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SettingToInviteListener implements View.OnClickListener {
    SettingToInviteListener(final SettingActivity settingactivity) {
        activity = settingactivity;
    }

    public void onClick(View view) {
        boolean hasConnected = AppUtils.isNetworkConnected(activity);
        if (!hasConnected) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, InviteActivity.class);
            intent.putExtra("Type", 3);
            activity.startActivity(intent);
        }
    }

    final SettingActivity activity;
}
