/*
 * Dismisses the activity's searchDialog on click and does nothing when it is null; it acts the
 * same as TeacherStudentPopupCloseClickListener.
 */
package com.peldetra;

import android.view.View;

// Dismisses the popup
class TeacherStudentPopupDismissClickListener implements View.OnClickListener {
    public TeacherStudentPopupDismissClickListener(TeacherStudentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        if (activity.searchDialog != null) {
            activity.searchDialog.dismiss();
        }
    }

    private final TeacherStudentActivity activity;
}
