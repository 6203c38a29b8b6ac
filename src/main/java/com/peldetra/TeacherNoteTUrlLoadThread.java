/*
 * Background thread that GETs the given URL and keeps the raw reply in cachedText. It parses the
 * reply into the activity's notes with parseNotes, then posts refreshTask to handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class TeacherNoteTUrlLoadThread extends Thread {
  final TeacherNoteTActivity activity;
  private final String url;

  TeacherNoteTUrlLoadThread(TeacherNoteTActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.cachedText = new ApiClient().httpGetText(this.url);
    activity.notes = new ApiClient().parseNotes(activity.cachedText);
    activity.handler.post(activity.refreshTask);
  }
}
