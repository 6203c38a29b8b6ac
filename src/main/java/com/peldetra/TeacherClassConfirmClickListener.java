/*
 * Click listener that opens the area dialog of its TeacherClassActivity through showAreaDialog.
 */
package com.peldetra;

import android.view.View;

final class TeacherClassConfirmClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    TeacherClassConfirmClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showAreaDialog();
    }
}
