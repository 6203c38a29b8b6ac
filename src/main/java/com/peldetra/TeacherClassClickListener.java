/*
 * Click handler on the teacher class screen that calls startSessionCheck on the activity.
 */
package com.peldetra;

import android.view.View;

class TeacherClassClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    TeacherClassClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startSessionCheck();
    }
}
