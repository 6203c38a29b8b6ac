package com.peldetra;

import android.view.View;

// 确定退出dialog
class DismissDialogClickListener implements View.OnClickListener {

    final TeacherStudentScheduleActivity activity;

    DismissDialogClickListener(TeacherStudentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            // Dismisses deleteDialog, but only after checking deleteDialog for null.
            activity.deleteDialog.dismiss();
        }
    }
}
