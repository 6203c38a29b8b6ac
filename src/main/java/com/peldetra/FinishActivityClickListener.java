/*
 * Back button for the teacher answer screen; a click finishes the activity without setting a
 * result.
 */
package com.peldetra;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final TeacherAnswerActivity activity;

    FinishActivityClickListener(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
