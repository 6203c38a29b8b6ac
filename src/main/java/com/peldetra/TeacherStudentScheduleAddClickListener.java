/*
 * Opens AddStudentScheduledActivity when the add button is clicked. It passes the screen's
 * teacherId under the userId extra, with isTeacher set to true.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

// Add a schedule
class TeacherStudentScheduleAddClickListener implements View.OnClickListener
{
    public TeacherStudentScheduleAddClickListener(TeacherStudentScheduleActivity teacherschedulestudentactivity)
    {
        activity = teacherschedulestudentactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, AddStudentScheduledActivity.class);
        intent.putExtra("userId", activity.teacherId);
        intent.putExtra("isTeacher", true);
        activity.startActivity(intent);
    }

    final TeacherStudentScheduleActivity activity;
}
