/*
 * Background thread that GETs the given URL and stores the raw reply in teacherIdRaw. It parses
 * system titles into the activity's systems list, then posts systemRunnable to systemHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNewsWriteUrlLoadThread2 extends Thread {
  final TeacherNewsWriteActivity activity;
  private final String url;

  TeacherNewsWriteUrlLoadThread2(TeacherNewsWriteActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.teacherIdRaw = new ApiClient().httpGetText(this.url);
    activity.systems = new ApiClient().parseSystemTitles(activity.teacherIdRaw);
    activity.systemHandler.post(activity.systemRunnable);
  }
}
