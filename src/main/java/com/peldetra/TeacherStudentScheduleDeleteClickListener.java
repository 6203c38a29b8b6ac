/*
 * Confirms a schedule deletion. The id, date and time fixed at construction go to the activity's
 * deleteSchedule, and deleteDialog is then dismissed. Without a network it shows the intent_f
 * toast and leaves the dialog open.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TeacherStudentScheduleDeleteClickListener implements
        View.OnClickListener {

    public TeacherStudentScheduleDeleteClickListener(TeacherStudentScheduleActivity activity, String id, String date, String time) {
        this.activity = activity;
        ID = id;
        this.date = date;
        this.time = time;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f,
                    Toast.LENGTH_LONG).show();
        } else {
            activity.deleteSchedule(ID, date, time);
            if (activity.deleteDialog != null)
                activity.deleteDialog.dismiss();
        }
    }

    final TeacherStudentScheduleActivity activity;
    private final String ID;
    private final String date;
    private final String time;
}
