/*
 * Runs on the UI thread after a cancel-favourite request. It dismisses the progress dialog, parses
 * the status from questionResponse into submitResult and reports the outcome. Status "0" means
 * failure, while "1" and "2" both count as success: they reset the collect icon and clear the
 * collected flag. Any other status changes nothing.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CancelCollectRunnable implements Runnable {

    final TeacherDetailsActivity activity;

    CancelCollectRunnable(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // questionResponse is the same field that question submission writes, so it must hold the
        // cancel reply when this runs.
        activity.submitResult =
                new ApiClient().parseStatus(activity.questionResponse);
        if (activity.submitResult.equals("0")) {
            Toast.makeText(activity, "取消收藏失败！",
                    Toast.LENGTH_SHORT).show();
        } else if (activity.submitResult.equals("1")) {
            Toast.makeText(activity, "取消收藏成功！",
                    Toast.LENGTH_SHORT).show();
            activity.collectIv.setImageResource(R.drawable.collect);
            activity.collected = false;
        } else if (activity.submitResult.equals("2")) {
            Toast.makeText(activity, "取消收藏成功！",
                    Toast.LENGTH_SHORT).show();
            activity.collectIv.setImageResource(R.drawable.collect);
            activity.collected = false;
        }
    }
}
