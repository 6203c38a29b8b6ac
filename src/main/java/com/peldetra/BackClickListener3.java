/*
 * Click handler that closes the schedule screen by finishing its activity.
 */
package com.peldetra;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final ScheduleActivity activity;

    BackClickListener3(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
