package com.peldetra;

import com.peldetra.utils.ApiClient;

/**
 * Sends the schedule delete request on its own thread. It builds a GET URL from the teacher id and
 * the given id, date and time, then stores the parsed status code in the activity's classId.
 * Finally it posts deleteResultRunnable through resultHandler, which shows the result on the
 * handler's thread.
 */
class TeacherStudentScheduleDeleteThread extends Thread {

    public TeacherStudentScheduleDeleteThread(TeacherStudentScheduleActivity activity, String id, String date, String time) {
        this.activity = activity;
        ID = id;
        this.date = date;
        this.time = time;
    }


    public void run() {
        String urlString = "http://www.edu-host.example:8086/eduapp/userInterface.do?deleteTeacherScheduletime&userid=" + activity.teacherId + "&systemid=" + ID + "&classDate=" + date + "&beginTime=" + time;

        String lastquery = new ApiClient().httpGetText(urlString);
        // classId must be set before the post, since deleteResultRunnable reads it.
        activity.classId = new ApiClient().parseStatusCode(lastquery);
        activity.resultHandler.post(activity.deleteResultRunnable);
        super.run();
    }

    final TeacherStudentScheduleActivity activity;
    private final String ID;
    private final String date;
    private final String time;

}
