/*
 * Reports a share result on the UI thread from the titleText a worker stored. Only "ok" counts as
 * success and finishes the activity; any other value shows a failure toast.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.widget.Toast;

class ShareResultTask implements Runnable {
    ShareResultTask(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void run() {
        try {
            // A null titleText throws here and is caught, so it also shows the failure toast.
            if (activity.titleText.equals("ok")) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

	final ShareDialogActivity activity;
}
