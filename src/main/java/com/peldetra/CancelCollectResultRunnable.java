/*
 * Runs on the UI thread after an uncollect request finishes. It dismisses the loading dialog and
 * reads a status from the shared commentResponse. On success it restores the plain collect icon
 * and clears isCollected, so the next toggle sends an add request again.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CancelCollectResultRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    CancelCollectResultRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        activity.pendingText = (new ApiClient()).parseStatus(activity.commentResponse);
        // Status "0" means failure, and "1" and "2" both count as removed. Any other value shows
        // nothing and leaves the icon and flag unchanged.
        if (activity.pendingText.equals("0")) {
            Toast.makeText(activity, "取消收藏失败！", Toast.LENGTH_SHORT).show();
        } else if (activity.pendingText.equals("1") || activity.pendingText.equals("2")) {
            Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
            activity.collectIcon.setImageResource(R.drawable.collect);
            activity.isCollected = false;
        }

    }
}
