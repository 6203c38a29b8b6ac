/*
 * Handles a pick in the month arc menu by switching the map to date filtering (menuType 1).
 */
package com.peldetra.parentcircle;

import android.view.View;

import com.peldetra.utils.AppUtils;

import kankan.wheel.widget.ArcMenu_Month;

class MonthSelectListener implements ArcMenu_Month.OnMenuItemClickListener {
    final GrowthTrackMapActivity activity;

    MonthSelectListener(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, int position) {
        activity.menuType = 1;
        // Every item view needs a non-null tag. The "month" item filters to the current month, and
        // any other item opens a date picker.
        if (v.getTag().equals("month")) {
            activity.selectedPosition = 1;
            long time = System.currentTimeMillis();
            activity.selectedDate = AppUtils.formatMillis(time, "yyyy-MM-dd");
            String dateString = activity.selectedDate;
            // The year and month parts are parsed as integers, so a month written "03" is stored
            // as "3".
            String[] dateTime = dateString.split("-");
            int year = Integer.parseInt(dateTime[0]);
            int month = Integer.parseInt(dateTime[1]);
            activity.yearFilter = year + "";
            activity.monthFilter = month + "";
            // The start and end dates are emptied so that a range chosen earlier is not kept.
            activity.startDate = "";
            activity.endDate = "";
            activity.reloadTrack();
        } else {
            activity.selectedPosition = 0;
            activity.showDateDialog();
        }
    }
}
