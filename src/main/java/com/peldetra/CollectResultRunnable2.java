/*
 * Reports the result of a teacher collect request on the UI thread. It dismisses the progress
 * dialog and parses questionResponse into a status and a count. It then shows a toast, and on a
 * new or existing collection it switches the icon and sets collected.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class CollectResultRunnable2 implements Runnable {
    final TeacherDetailsActivity activity;

    CollectResultRunnable2(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();

        try {
            // summary has the form "<status>_<count>"
            String summary = new ApiClient().parseCollectionSummary(activity.questionResponse);
            // For example, "1_5" gives status "1" and count 5. A summary without an underscore
            // fails at index 1, and the catch turns that into the failure toast.
            String status = summary.split("_")[0];
            Integer count = Integer.valueOf(Integer.parseInt(summary.split("_")[1]));
            // The count is checked first, so 20 or more shows the full-folder message whatever the
            // status. Status values other than 0, 1 and 2 show nothing.
            if (count.intValue() >= 20) {
                Toast.makeText(activity, "收藏夹已满，请先清理收藏夹再收藏该教师！", Toast.LENGTH_SHORT).show();
            } else if (status.equals("0")) {
                Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
            } else if (status.equals("1")) {
                Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
                activity.collectIv.setImageResource(R.drawable.cancel_collect);
                activity.collected = true;
            } else if (status.equals("2")) {
                Toast.makeText(activity, "您已经收藏！", Toast.LENGTH_SHORT).show();
                activity.collectIv.setImageResource(R.drawable.cancel_collect);
                activity.collected = true;
            }

        } catch (Exception e) {
            System.out.println(e);
            Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
