/*
 * Click handler on the schedule details screen that sends the finish-activity broadcast. It does
 * not finish this activity itself, so any closing depends on receivers registered for that action.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class BroadcastClickListener2 implements View.OnClickListener {
    final ScheduleDetailsActivity activity;

    BroadcastClickListener2(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent openIntent = new Intent();
        openIntent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(openIntent);
    }
}
