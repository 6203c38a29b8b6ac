/*
 * Shows the outcome of an add-to-collection request on the UI thread. The parsed summary is split
 * into a state code and the current collection count. A count of 20 or more is reported as a full
 * collection before the state is looked at. States "1" and "2" both switch the icon to its cancel
 * form and set isCollected.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CollectResultRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    CollectResultRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            // summary has the form "<state>_<collection count>"
            String status = (new ApiClient()).parseCollectionSummary(activity.commentResponse);
            // Example: "1_5" gives state "1" and count 5, which shows success, while "1_20" shows
            // the full-collection message instead. A summary without an underscore, or with a
            // count that is not a number, throws and ends in the catch, which reports failure.
            String result = status.split("_")[0];
            Integer count = Integer.valueOf(Integer.parseInt(status.split("_")[1]));
            if (count.intValue() >= 20) {
                Toast.makeText(activity, "收藏夹已满，请先清理收藏夹再收藏该课程！", Toast.LENGTH_SHORT).show();
            } else if (result.equals("0")) {
                Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
            } else if (result.equals("1")) {
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
                activity.collectIcon.setImageResource(R.drawable.cancel_collect);
                activity.isCollected = true;
            } else if (result.equals("2")) {
                Toast.makeText(activity, "您已经收藏！", Toast.LENGTH_SHORT).show();
                activity.collectIcon.setImageResource(R.drawable.cancel_collect);
                activity.isCollected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
        }

    }
}
