/*
 * Fetches text from the given URL on a background thread. It keeps the raw reply in extraId,
 * parses it with parseUsersNames into students, then posts draftTask to draftHandler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyNewsRecipientThread extends Thread {
  final AgencyNewsActivity activity;
  private final String url;

  AgencyNewsRecipientThread(AgencyNewsActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.extraId = new ApiClient().httpGetText(url);
    activity.students = new ApiClient().parseUsersNames(activity.extraId);
    activity.draftHandler.post(activity.draftTask);
  }
}
