/*
 * Dismisses the teacher details activity's dialog on click, and does nothing if no dialog has been
 * created yet.
 */
package com.peldetra;

import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {

    final TeacherDetailsActivity activity;

    DialogDismissClickListener2(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }

}
