/*
 * Refreshes the activity's itemsA from scheduleUrl. The old list is cleared, the response is
 * parsed into a new list, and buildRunnable is posted even when no response came back.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

/**
 * Loads the schedule off the main thread, then posts buildRunnable to redraw.
 */
class ScheduleLoadThread extends Thread {

    final TeacherStudentScheduleActivity activity;

    ScheduleLoadThread(TeacherStudentScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ApiClient apiClient = new ApiClient();
        activity.scheduleResponse = apiClient
                .httpGetText(activity.scheduleUrl);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
                + activity.scheduleResponse);
        // Clearing happens before the new list is assigned. With a null response, itemsA is left
        // empty instead of keeping the old schedule, and buildRunnable then has nothing to draw.
        if (activity.itemsA != null) {
            activity.itemsA.clear();
        }
        if (activity.scheduleResponse != null) {
            // 获取课程表
            activity.itemsA = new ApiClient()
                    .parseSchedules(activity.scheduleResponse);
        }
        activity.handler.post(activity.buildRunnable);
    }
}
