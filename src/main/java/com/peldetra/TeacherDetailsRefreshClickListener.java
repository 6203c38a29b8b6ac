/*
 * Click listener that opens the ask dialog of its TeacherDetailsActivity through showAskDialog.
 */
package com.peldetra;

import android.view.View;

final class TeacherDetailsRefreshClickListener implements View.OnClickListener {
    final TeacherDetailsActivity activity;

    TeacherDetailsRefreshClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showAskDialog();
    }
}
