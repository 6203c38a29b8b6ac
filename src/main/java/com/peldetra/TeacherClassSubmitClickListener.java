/*
 * Click listener that calls showAreaDialog on its TeacherClassActivity, the same action as
 * TeacherClassConfirmClickListener.
 */
package com.peldetra;

import android.view.View;

final class TeacherClassSubmitClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    TeacherClassSubmitClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showAreaDialog();
    }
}
