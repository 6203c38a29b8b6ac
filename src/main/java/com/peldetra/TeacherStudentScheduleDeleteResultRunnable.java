/*
 * Posted by TeacherStudentScheduleDeleteThread once the reply is parsed. It closes the loading
 * dialog and checks the status in classId. On "1" it shows a success toast, swaps in a new
 * CompositeAdapter and calls startSessionCheck; any other value shows a failure toast.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.adapter.CompositeAdapter;

class TeacherStudentScheduleDeleteResultRunnable implements
        Runnable {

    public TeacherStudentScheduleDeleteResultRunnable(TeacherStudentScheduleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.classId.equals("1")) {
            Toast.makeText(activity, "\u5220\u9664\u6210\u529f\uff01", Toast.LENGTH_SHORT)
                    .show();
            // A new adapter replaces the one that already holds the old sections, so later
            // addSection calls go to the new object.
            activity.scheduleAdapter = new CompositeAdapter(
                    activity);
            activity.startSessionCheck();
        } else {
            Toast.makeText(activity, "\u5220\u9664\u5931\u8d25\uff01", Toast.LENGTH_SHORT)
                    .show();
        }


    }

    final TeacherStudentScheduleActivity activity;
}
