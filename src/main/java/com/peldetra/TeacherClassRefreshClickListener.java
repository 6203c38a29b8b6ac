/*
 * Click listener that opens the state dialog of its TeacherClassActivity through showStateDialog.
 */
package com.peldetra;

import android.view.View;

final class TeacherClassRefreshClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    TeacherClassRefreshClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showStateDialog();
    }
}
