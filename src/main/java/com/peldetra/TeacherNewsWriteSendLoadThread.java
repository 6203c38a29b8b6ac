/*
 * Background thread for sending that GETs the given URL and stores the raw reply in teacherIdRaw.
 * It parses the status code into sendResult, then posts sendRunnable to sendHandler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNewsWriteSendLoadThread extends Thread {
  final TeacherNewsWriteActivity activity;
  private final String url;

  TeacherNewsWriteSendLoadThread(TeacherNewsWriteActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.teacherIdRaw = new ApiClient().httpGetText(this.url);
    activity.sendResult = new ApiClient().parseStatusCode(activity.teacherIdRaw);
    activity.sendHandler.post(activity.sendRunnable);
  }
}
