/*
 * Dismisses the ScaledDialog given at construction on click and does nothing when it is null. It
 * behaves the same as TeacherStudentCategoryCloseClickListener.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.utils.ScaledDialog;

class TeacherStudentCategoryDismissClickListener implements View.OnClickListener {

    public TeacherStudentCategoryDismissClickListener(TeacherStudentActivity.TeacherStudentClickListener teacherstudentclicklistener, ScaledDialog dialog) {
        owner = teacherstudentclicklistener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if(dialog != null)
            dialog.dismiss();
    }

    final TeacherStudentActivity.TeacherStudentClickListener owner;
    private final ScaledDialog dialog;
}
