/*
 * Posted after a schedule delete request finishes. It dismisses the progress dialog and checks
 * courseId. On "1" it reports success, replaces the adapter and calls startSessionCheck; on any
 * other value it reports failure.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.adapter.CompositeAdapter;

class ScheduleDeleteResultRunnable implements Runnable {
    final ScheduleActivity activity;

    ScheduleDeleteResultRunnable(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        if (activity.courseId.equals("1")) {
            Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
            // A fresh CompositeAdapter means sections added by ScheduleLoadRunnable start from
            // empty rather than stacking onto the old ones.
            activity.adapter = new CompositeAdapter(activity);
            activity.startSessionCheck();
        } else {
            Toast.makeText(activity, "删除失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
