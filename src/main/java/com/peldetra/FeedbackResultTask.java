/*
 * Reports the result of a feedback submission on the UI thread: it closes the loading dialog, then
 * reads the status a worker thread left in pendingSign.
 */
package com.peldetra;

import android.widget.Toast;

class FeedbackResultTask implements Runnable {
    FeedbackResultTask(final SettingActivity settingactivity)
    {
    	activity = settingactivity;
    }

    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // Null, empty and "0" all show the failure toast; any other status counts as success,
        // which also closes the feedback dialog.
        if (activity.pendingSign == null || activity.pendingSign.equals("")) {
        	 Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
        } else {
            if (activity.pendingSign.equals("0")) {
               Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
            } else {
               if (activity.feedbackDialog != null)
                  activity.feedbackDialog.dismiss();
               Toast.makeText(activity, "您的意见已收到！我们会尽快处理，感谢您对“乐学”的支持！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    final SettingActivity activity;
}
