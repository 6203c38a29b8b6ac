/*
 * Turns the summary in activity.response into feedback on the screen. A count of 20 or more stops
 * with a full-folder toast. Otherwise status "1" switches the icon to cancel_collect, deactivates
 * declare and sets collected, "2" only sets collected, and "0" or any parse error shows a failure
 * toast.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CollectResultTask implements Runnable {
    final AgencyDetailsActivity activity;
    CollectResultTask(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            // result has the form "<status>_<count>"
            String statusAndMsg = new ApiClient().parseCollectionSummary(activity.response);
            String status = statusAndMsg.split("_")[0];
            // For "1_5", status is "1" and remainder is 5. A summary without "_" throws
            // ArrayIndexOutOfBoundsException and a non-numeric count throws NumberFormatException;
            // both are caught below as a failure.
            Integer remainder = Integer.valueOf(Integer.parseInt(statusAndMsg.split("_")[1]));

            // The limit check comes before the status check, so "1_20" shows only the full message
            // and leaves collected unchanged.
            if (remainder.intValue() >= 20) {
                Toast.makeText(activity, "收藏夹已满,请先清理收藏夹再收藏该机构！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (status.equals("0")) {
                Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
            } else if (status.equals("1")) {
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();

                activity.collectIv.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.cancel_collect));

                activity.declare.setActive(false);
                activity.collected = true;
            } else if (status.equals("2")) {
                Toast.makeText(activity, "您已经收藏！", Toast.LENGTH_SHORT).show();
                activity.collected = true;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
