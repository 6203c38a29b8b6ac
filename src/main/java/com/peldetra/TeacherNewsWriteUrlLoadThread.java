/*
 * Background thread that GETs the given URL and stores the raw reply in teacherIdRaw. It parses
 * class names into the activity's classes list, then posts classRunnable to classHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNewsWriteUrlLoadThread extends Thread {
  final TeacherNewsWriteActivity activity;
  private final String url;

  TeacherNewsWriteUrlLoadThread(TeacherNewsWriteActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.teacherIdRaw = new ApiClient().httpGetText(this.url);
    activity.classes = new ApiClient().parseClassNames(activity.teacherIdRaw);
    activity.classHandler.post(activity.classRunnable);
  }
}
