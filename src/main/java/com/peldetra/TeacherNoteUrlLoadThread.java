/*
 * Background thread that GETs the given URL and keeps the raw reply in cachedText. It parses the
 * reply into notes with parseNoteSummaries, then posts refreshTask to handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNoteUrlLoadThread extends Thread {
  final TeacherNoteActivity activity;
  private final String url;

  TeacherNoteUrlLoadThread(TeacherNoteActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.cachedText = new ApiClient().httpGetText(this.url);
    activity.notes = new ApiClient().parseNoteSummaries(activity.cachedText);
    activity.handler.post(activity.refreshTask);
  }
}
