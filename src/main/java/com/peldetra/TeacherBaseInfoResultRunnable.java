/*
 * Reports the result of saving the teacher's base info, on the UI thread. After closing the
 * loading dialog it checks pendingTel. "0" shows failedMessage, "1" shows savedMessage and clears
 * the session's info-modified flag, and "3" shows the phone_re string; other codes show nothing.
 */
package com.peldetra;

import android.widget.Toast;

class TeacherBaseInfoResultRunnable implements Runnable {
    final TeacherBaseInfoActivity activity;

    TeacherBaseInfoResultRunnable(TeacherBaseInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            if (activity.pendingTel.equals("0")) {
                Toast.makeText(activity, activity.failedMessage, Toast.LENGTH_SHORT).show();
            } else if (activity.pendingTel.equals("1")) {
                Toast.makeText(activity, activity.savedMessage, Toast.LENGTH_SHORT).show();
                activity.session.setInfoModified(false);
            } else if (activity.pendingTel.equals("3")) {
                Toast.makeText(activity, R.string.phone_re, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
