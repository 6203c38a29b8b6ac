/*
 * Closes TeacherStudentScheduleActivity by calling finish when the back button is clicked.
 */
package com.peldetra;

import android.view.View;

// Back button
class TeacherStudentScheduleBackClickListener implements View.OnClickListener
{
    public TeacherStudentScheduleBackClickListener(TeacherStudentScheduleActivity teacherschedulestudentactivity)
    {
        activity = teacherschedulestudentactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    final TeacherStudentScheduleActivity activity;
}
