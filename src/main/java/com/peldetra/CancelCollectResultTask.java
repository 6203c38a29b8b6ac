/*
 * Reads the status from activity.response after dismissing the loading dialog. Status "1" or "2"
 * puts the collect drawable back and sets collected to false, "0" only shows a failure toast, and
 * other values change nothing.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CancelCollectResultTask implements Runnable {
    final AgencyDetailsActivity activity;
    CancelCollectResultTask(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        // The dialog is dismissed before parsing, so it closes even when parsing throws.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            activity.pendingText = new ApiClient().parseStatus(activity.response);
            if (activity.pendingText.equals("0")) {
                Toast.makeText(activity, "取消收藏失败！", Toast.LENGTH_SHORT).show();
            } else if ((activity.pendingText.equals("1") || activity.pendingText.equals("2"))) {
                Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
                activity.collectIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
                activity.collected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
