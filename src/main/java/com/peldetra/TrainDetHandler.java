/*
 * When TrainDataLoadThread reports back, closes the loading dialog and calls the show method that
 * matches currentTab. The message contents are never read, so any message triggers this redraw.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

class TrainDetHandler extends Handler {

    final TrainDetActivity activity;

    TrainDetHandler(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (activity.currentTab.equals("agency")) {
                activity.showAgencies();
            } else if (activity.currentTab.equals("courses")) {
                activity.showCourses();
            } else if (activity.currentTab.equals("teachers")) {
                activity.showTeachers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
