/*
 * Loads data for the training screen's current tab on a background thread and stores it in
 * newAgencies, newCourses or newTeachers. It then sends message 1 to the handler so the UI side
 * can show the data. loadFinished is false during the load and becomes true after the message is
 * sent.
 */
package com.peldetra;

import android.os.Message;

import java.util.ArrayList;

class TrainDataLoadThread extends Thread {

    final TrainDetActivity activity;

    TrainDataLoadThread(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        try {
            activity.loadFinished = false;
            // An unknown tab fetches nothing but still sends the message.
            if (activity.currentTab.equals("agency")) {
                // The new empty list is replaced right away by the fetch result. If the fetch
                // throws, the field is left as an empty list instead of the old data.
                activity.newAgencies = new ArrayList<>();
                activity.newAgencies.clear();
                activity.newAgencies = activity.fetchAgencies(activity.areaFilter, activity.typeId,
                        activity.keyword);
            } else if (activity.currentTab.equals("courses")) {
                activity.newCourses = new ArrayList<>();
                activity.newCourses.clear();
                activity.newCourses = activity.fetchCourses(activity.areaFilter, activity.typeId,
                        activity.keyword, activity.priceMin, activity.priceMax, activity.priceFlagA,
                        activity.priceFlagB);
            } else if (activity.currentTab.equals("teachers")) {
                activity.newTeachers = new ArrayList<>();
                activity.newTeachers.clear();
                activity.newTeachers = activity.fetchTeachers(activity.areaFilter, activity.typeId,
                        activity.keyword);
            }
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
            activity.loadFinished = true;
        } catch (Exception e) {
            // A fetch that throws skips the message, so no redraw happens and loadFinished stays
            // false.
            e.printStackTrace();
        }
    }
}
