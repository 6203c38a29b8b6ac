/*
 * Cancel button handler for the teacher details dialog: it dismisses the dialog if one exists,
 * then makes it cancelable by a touch outside.
 */
package com.peldetra;

import android.view.View;

class TeacherDetailsDialogCancelListener implements View.OnClickListener {

    final TeacherDetailsActivity activity;

    TeacherDetailsDialogCancelListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.dialog.setCanceledOnTouchOutside(true);
    }

}
