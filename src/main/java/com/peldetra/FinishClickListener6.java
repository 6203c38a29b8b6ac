/*
 * Closes the live screen by finishing TeacherLiveActivity when the attached view is clicked.
 */
package com.peldetra;

import android.view.View;

class FinishClickListener6 implements View.OnClickListener {

    final TeacherLiveActivity activity;

    FinishClickListener6(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
