/*
 * Click handler that closes the bind-phone dialog if it exists and is showing. Otherwise it does
 * nothing, and it never starts another screen.
 */
package com.learn.assisteducation;

import android.view.View;

class EnrollCourseDismissListener implements View.OnClickListener {

    final EnrollCourseActivity activity;

    EnrollCourseDismissListener(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bindDialog != null && activity.bindDialog.isShowing()) {
            activity.bindDialog.dismiss();
        }
    }
}
