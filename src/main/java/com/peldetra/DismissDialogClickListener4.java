/*
 * Click handler that dismisses the activity's deleteDialog if one exists and does nothing else.
 */
package com.peldetra;

import android.view.View;

class DismissDialogClickListener4 implements View.OnClickListener {
    final ScheduleActivity activity;

    DismissDialogClickListener4(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
    }
}
