/*
 * Click handler that finishes the owning EnrollCourseActivity, closing the enrollment screen.
 */
package com.learn.assisteducation;

import android.view.View;

class EnrollCourseCloseListener implements View.OnClickListener {

    final EnrollCourseActivity activity;

    EnrollCourseCloseListener(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
