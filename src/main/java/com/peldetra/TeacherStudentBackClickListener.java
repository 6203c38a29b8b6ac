/*
 * Closes TeacherStudentActivity by calling finish on it when the back button is clicked.
 */
package com.peldetra;

import android.view.View;

// Back button
class TeacherStudentBackClickListener implements View.OnClickListener {
    public TeacherStudentBackClickListener(TeacherStudentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
    private final TeacherStudentActivity activity;
}
