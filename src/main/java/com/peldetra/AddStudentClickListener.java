/*
 * Click handler on the schedule screen that opens AddStudentScheduledActivity to add a student.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class AddStudentClickListener implements View.OnClickListener {
    final ScheduleActivity activity;

    AddStudentClickListener(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddStudentScheduledActivity.class);
        // The flag goes under the key "isTeacher" and is always false from this listener.
        intent.putExtra("isTeacher", false);
        activity.startActivity(intent);
    }
}
