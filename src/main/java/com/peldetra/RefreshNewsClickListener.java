/*
 * Click handler on the news screen that only opens the activity's class type dialog.
 */
package com.peldetra;

import android.view.View;

class RefreshNewsClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    RefreshNewsClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClassTypeDialog();

    }

}
