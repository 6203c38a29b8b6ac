/*
 * Posted after a push-enable request finishes. It dismisses the loading dialog and reads
 * pendingSign.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class SettingResultRunnable implements Runnable {
    final SettingActivity activity;

    SettingResultRunnable(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            // pendingSign "1" means push was enabled. prefs then record the user and the enabled
            // flag, the two labels swap, and the push alarm starts. A null pendingSign throws into
            // the same failure toast.
            if (activity.pendingSign.equals("1")) {
                Toast.makeText(activity, "推送开启成功", Toast.LENGTH_SHORT).show();
                activity.prefs.setPushUserId(activity.userId);
                activity.prefs.setPushEnabled(true);
                activity.pushSetTv.setVisibility(View.GONE);
                activity.dispushTv.setVisibility(View.VISIBLE);
                LoadingActivity.startPushAlarm(activity);
            } else {
                Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show();
        }
    }
}
