/*
 * Switches the details screen to save mode when the watched view gains focus, by hiding the edit
 * icon and showing the save icon. Losing focus changes nothing.
 */
package com.peldetra;

import android.view.View;

class DetailsFocusChangeListener implements View.OnFocusChangeListener {
    final ScheduleDetailsActivity activity;

    DetailsFocusChangeListener(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.editIv.setVisibility(View.GONE);
            activity.saveIv.setVisibility(View.VISIBLE);
        }
    }
}
