/*
 * Dismisses the ScaledDialog passed in at construction when the close view is clicked; a null
 * dialog makes the click do nothing. The owning TeacherStudentClickListener is kept alongside it.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.utils.ScaledDialog;

class TeacherStudentCategoryCloseClickListener implements View.OnClickListener {

    public TeacherStudentCategoryCloseClickListener(TeacherStudentActivity.TeacherStudentClickListener teacherstudentclicklistener, ScaledDialog dialog) {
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
