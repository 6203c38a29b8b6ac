/*
 * Posted after the class details load. It dismisses the loading dialog and calls showDetail. If
 * showDetail throws, the error is logged, a no-info toast is shown and the screen is finished.
 */
package com.peldetra;

import android.util.Log;
import android.widget.Toast;

final class TeacherClassDetailsLoadRunnable implements Runnable {
    final TeacherClassDetailsActivity activity;

    TeacherClassDetailsLoadRunnable(TeacherClassDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();

            activity.showDetail();
        } catch (Exception e) {
            Log.e("TeacherClassDetails", "Unable to show class details", e);
            Toast.makeText(activity, "暂无信息！", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
