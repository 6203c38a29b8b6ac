package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TeacherStudentScheduleDeleteClickListener implements
        View.OnClickListener {

    public TeacherStudentScheduleDeleteClickListener(TeacherStudentScheduleActivity activity, String s, String s1, String s2) {
        this.activity = activity;
        ID = s;
        date = s1;
        time = s2;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f,
                    1).show();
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
