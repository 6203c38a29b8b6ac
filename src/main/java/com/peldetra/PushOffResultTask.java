/*
 * Applies the result of turning push off on the UI thread. Status "1" disables push in prefs,
 * clears the stored token, swaps the two push text views and cancels the push alarm.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class PushOffResultTask implements Runnable {
    PushOffResultTask(final SettingActivity settingactivity)
    {
    	activity = settingactivity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null)
               activity. loadingDialog.dismiss();
            // Any other status shows the failure toast; a null pendingSign throws here and is
            // caught, so it also shows that toast.
            if (activity.pendingSign.equals("1")) {
               Toast.makeText(activity, "推送消息关闭", Toast.LENGTH_SHORT).show();
               activity.prefs.setPushEnabled(false);
               activity.prefs.setPushToken("");
               activity.pushSetTv.setVisibility(View.VISIBLE);
               activity.dispushTv.setVisibility(View.GONE);
               activity.cancelPushAlarm();
            } else {
               Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
           Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
        }
    }

    final SettingActivity activity;
}
