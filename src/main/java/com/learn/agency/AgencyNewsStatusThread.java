/*
 * Fetches the given URL off the UI thread and keeps the raw reply in extraId. It parses the status
 * code into note and posts classTask to classHandler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyNewsStatusThread extends Thread {
  final AgencyNewsActivity activity;
  private final String url;

  AgencyNewsStatusThread(AgencyNewsActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.extraId = new ApiClient().httpGetText(url);
    activity.note = new ApiClient().parseStatusCode(activity.extraId);
    activity.classHandler.post(activity.classTask);
  }
}
