/*
 * Turns the flat itemsA into a sectioned schedule list. It builds itemsC, a position index that
 * repeats each day's first item for its header. It then adds one section per date to
 * scheduleAdapter, each backed by a ScheduleListAdapter over that day's items. With no items it
 * shows addImage instead. The click listeners read itemsC by list position.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.model.ScheduleItem;
import com.peldetra.adapter.ScheduleListAdapter;
import com.peldetra.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class TeacherStudentScheduleBuildRunnable implements Runnable {

    TeacherStudentScheduleBuildRunnable(TeacherStudentScheduleActivity activity) {
        this.activity = activity;
    }


    public void run() {
        try {
            // The loading dialog closes before either outcome, so it is gone whether or not items
            // arrived.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (activity.itemsA != null && activity.itemsA.size() > 0) {
                activity.addImage.setVisibility(View.GONE);
                activity.scheduleList.setVisibility(View.VISIBLE);
                // The first item of each day is added twice: once as the section header, once as a row
                activity.itemsC = new ArrayList<ScheduleItem>();
                // For dates A, A, B the loop yields A0, A0, A1, B2, B2: five entries for two
                // headers and three rows.
                for (int i = 0; i < activity.itemsA.size(); i++) {
                    if (i != 0 && i + 1 <= activity.itemsA.size()) {
                        if (!activity.itemsA.get(i).getClassDate().equals(
                                activity.itemsA.get(i - 1).getClassDate())) {
                            activity.itemsC.add(activity.itemsA.get(i));
                        }
                    }
                    if (i == 0) {
                        activity.itemsC.add(activity.itemsA.get(i));
                    }
                    activity.itemsC.add(activity.itemsA.get(i));
                }
                // index holds the position in itemsA where the next date group starts; a section
                // is built only when i reaches it.
                int index = 0;
                for (int i = 0; i < activity.itemsA.size(); i++) {
                    if (i == index) {
                        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                        Date beginDate = null;
                        try {
                            // A parse failure prints the stack trace and leaves beginDate null,
                            // which is then passed to getChineseWeekday.
                            beginDate = myFmt.parse(activity.itemsA.get(i).getClassDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        activity.itemsB = new ArrayList<ScheduleItem>();
                        // The inner loop scans all of itemsA, so index grows by the size of the
                        // whole date group, and items of one date must sit next to each other for
                        // index to land on the next group start. For A, A, B: at i = 0 two matches
                        // make index 2, i = 1 is skipped, and i = 2 builds the B section.
                        for (int j = 0; j < activity.itemsA.size(); j++) {
                            if (activity.itemsA.get(i).getClassDate()
                                    .equals(activity.itemsA.get(j).getClassDate())) {
                                activity.itemsB.add(activity.itemsA.get(j));
                                index++;
                            }
                        }

                        // The header text is the date, five spaces and the weekday; the same
                        // string is passed as the first and the third argument.
                        activity.scheduleAdapter
                                .addSection(
                                        activity.itemsB.get(0).getClassDate() + "     " + AppUtils.getChineseWeekday(beginDate),
                                        new ScheduleListAdapter(
                                                activity, activity.itemsB), activity.itemsB
                                                .get(0).getClassDate()
                                                + "     "
                                                + AppUtils
                                                .getChineseWeekday(beginDate)
                                );
                        System.out.println("index===" + index);
                        System.out.println(activity.itemsB.get(0).getClassDate()
                                + "     " + AppUtils.getChineseWeekday(beginDate));
                    }
                    // setAdapter runs on every pass of the outer loop, so it is called once per
                    // item in itemsA.
                    activity.scheduleList
                            .setAdapter(activity.scheduleAdapter);
                }
            } else {
                activity.addImage.setVisibility(View.VISIBLE);
                activity.scheduleList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception stops the build and is printed; sections already added stay in
            // scheduleAdapter.
            System.out.println("schedule--" + e);
        }

    }

    private final TeacherStudentScheduleActivity activity;
}
