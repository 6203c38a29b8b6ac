/*
 * Closes the type filter dialog and sets firstLoad to true, the flag FilterToggleClickListener
 * reads to choose between dismissing and reopening.
 */
package com.peldetra;

import android.view.View;

class FilterDismissClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    FilterDismissClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.areaDialog != null) {
            activity.areaDialog.dismiss();
        }

        activity.firstLoad = true;
    }
}
