/*
 * Fetches, by a blocking GET with the activity's userId, the class list read by filter mode 6, and
 * stores the parsed result in allList. It posts nothing back, so readers see the new list only
 * once run has returned.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherStudentLoadClassesRunnable implements Runnable {

    public TeacherStudentLoadClassesRunnable(TeacherStudentActivity.ClassListTask classListTask) {owner = classListTask; }
    public void run() {
        String urlString = ("http://www.edu-host.example:8086/eduapp/teacherInterface.do?getallorderingteahcerclass&userID="+owner.activity.userId);

        String lastQuery = new ApiClient().httpGetText(urlString);
        owner.activity.allList =  new ApiClient().parseClassesBind(lastQuery);
    }

    final TeacherStudentActivity.ClassListTask owner;
}
