/*
 * UI-thread result step for a submission. It dismisses the progress dialog, then reports failure
 * for status "0" or an empty status and success for any other value, closing the dialog on
 * success. A null status shows nothing.
 */
package com.peldetra;

import android.widget.Toast;

class SubmitResultRunnable implements Runnable {

    final TeacherDetailsActivity activity;

    SubmitResultRunnable(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        if (activity.submitResult != null) {
            if (activity.submitResult.equals("0") || activity.submitResult.equals("")) {
                Toast.makeText(activity, "提交失败！",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,
                        "提交成功！",
                        Toast.LENGTH_SHORT).show();
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }

            }
        }
    }
}
