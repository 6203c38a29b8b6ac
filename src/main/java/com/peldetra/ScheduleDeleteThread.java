/*
 * Background thread that sends the delete-schedule request for one class, parses the reply's
 * status into courseId, and posts deleteRunnable to deleteHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class ScheduleDeleteThread extends Thread {
    private final String classId, systemId, targetTime, beginTime;
    final ScheduleActivity activity;

    ScheduleDeleteThread(ScheduleActivity scheduleActivity, String classID, String systemID, String endTime, String startTime) {
        activity = scheduleActivity;
        classId = classID;
        systemId = systemID;
        targetTime = endTime;
        beginTime = startTime;
    }

    @Override
    public void run() {
        // The IDs and times are joined into the query string as given. targetTime carries the
        // constructor's endTime argument and beginTime its startTime.
        String url = "http://www.learnapp.example:8086/learnapp/userInterface.do?deleteClassSchedule&userid=" + activity.userId + "&classid=" + classId + "&systemid=" + systemId + "&targetTime=" + targetTime
                + "&beginTime=" + beginTime;
        String deleteXML = new ApiClient().httpGetText(url);
        // Despite its name, courseId receives the delete status. It is set before the post, so the
        // posted runnable reads the new value.
        activity.courseId = new ApiClient().parseStatusCode(deleteXML);
        activity.deleteHandler.post(activity.deleteRunnable);
        super.run();
    }
}
