/*
 * Posted after a remark save finishes. It dismisses the progress dialog and checks extraId. On "1"
 * it shows success and returns the screen to edit mode; otherwise it shows a failure toast.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class ScheduleDetailsSaveResultRunnable implements Runnable {
    final ScheduleDetailsActivity activity;

    ScheduleDetailsSaveResultRunnable(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        if (activity.extraId.equals("1")) {
            Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
            activity.saveIv.setVisibility(View.GONE);
            activity.editIv.setVisibility(View.VISIBLE);
            // Clearing focus lets the next tap into the field fire a focus gain again, which
            // switches back to save mode.
            activity.remarkEdit.clearFocus();
        } else {
            Toast.makeText(activity, "保存备注失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
