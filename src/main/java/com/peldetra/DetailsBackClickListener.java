/*
 * Back button handler that finishes the schedule details activity.
 */
package com.peldetra;

import android.view.View;

class DetailsBackClickListener implements View.OnClickListener {
    final ScheduleDetailsActivity activity;

    DetailsBackClickListener(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
