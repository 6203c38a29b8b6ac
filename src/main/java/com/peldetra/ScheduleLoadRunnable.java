/*
 * Builds the sectioned schedule list after a load. It dismisses the progress dialog, shows the
 * empty view when there are no items, and otherwise fills two structures. remarkList is
 * row-aligned, with one extra entry per date for its header. The adapter gets one section per
 * date, titled with the date and its weekday. Any exception is logged and leaves the views as they
 * were.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.ScheduleListAdapter;
import com.peldetra.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class ScheduleLoadRunnable implements Runnable {
    final ScheduleActivity activity;

    ScheduleLoadRunnable(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();
            if (activity.scheduleList != null && activity.scheduleList.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.scheduleListView.setVisibility(View.VISIBLE);
                // remarkList is rebuilt from scratch, so its positions line up with the adapter's
                // rows.
                activity.remarkList = new ArrayList<>();
                activity.selectedList = new ArrayList<>();
                activity.selectedList = activity.scheduleList;
                // The first entry of each date is added twice: once for its section header, once as a row.
                for (int k = 0; k < activity.scheduleList.size(); k++) {
                    // For example, dates [A, A, B] give remarkList [A0, A0, A1, B2, B2]: five rows
                    // for three items plus two headers.
                    if (k != 0 && k + 1 <= activity.scheduleList.size()
                            && !activity.scheduleList.get(k).getDate().equals(activity.scheduleList.get(k - 1).getDate()))
                        activity.remarkList.add(activity.scheduleList.get(k));
                    if (k == 0)
                        activity.remarkList.add(activity.scheduleList.get(k));
                    activity.remarkList.add(activity.scheduleList.get(k));
                }
                // index counts the items grouped so far, and a new section starts only when i
                // equals index. This assumes same-date items are adjacent. For [A, A, B], i=0
                // groups both As and sets index to 2, i=1 is skipped, and i=2 groups B and sets
                // index to 3.
                int index = 0;
                for (int i = 0; i < activity.scheduleList.size(); i++) {
                    if (i == index) {
                        SimpleDateFormat sdfb = new SimpleDateFormat("yyyy-MM-dd");
                        // An unparseable date leaves date null, and getChineseWeekday then
                        // receives null.
                        Date date = null;
                        try {
                            date = sdfb.parse(activity.scheduleList.get(i).getDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        activity.weekList = new ArrayList<>();
                        for (int j = 0; j < activity.scheduleList.size(); j++)
                            if (activity.scheduleList.get(i).getDate().equals(activity.scheduleList.get(j).getDate())) {
                                activity.weekList.add(activity.scheduleList.get(j));
                                index++;
                            }
                        // The same date-and-weekday string is passed as both the first and third
                        // argument, and each section gets its own adapter over weekList.
                        activity.adapter.addSection(activity.weekList.get(0).getDate() + "     " + AppUtils.getChineseWeekday(date), new ScheduleListAdapter(activity, activity.weekList), activity.weekList.get(0).getDate() + "     " + AppUtils.getChineseWeekday(date));
                        System.out.println("index===" + index);
                        System.out.println(activity.weekList.get(0).getDate() + "     " + AppUtils.getChineseWeekday(date));
                    }
                    activity.scheduleListView.setAdapter(activity.adapter);
                }
            } else {
                // Null or empty scheduleList shows the empty view instead of the list.
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.scheduleListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
