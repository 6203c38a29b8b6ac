/*
 * Background thread that GETs the given URL and keeps the raw reply in teacherIdRaw. It parses the
 * reply into the students list, and only then posts studentRunnable to studentHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNewsWriteStudentUrlLoadThread extends Thread {
  final TeacherNewsWriteActivity activity;
  private final String url;

  TeacherNewsWriteStudentUrlLoadThread(TeacherNewsWriteActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.teacherIdRaw = new ApiClient().httpGetText(this.url);
    activity.students = new ApiClient().parseUserNames(activity.teacherIdRaw);
    activity.studentHandler.post(activity.studentRunnable);
  }
}
