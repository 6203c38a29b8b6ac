/*
 * Downloads text from the given URL off the UI thread. It keeps the raw reply in extraId, parses
 * it with parseSystemTitles into grades, then posts systemTask to systemHandler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyNewsAgencyThread extends Thread {
  final AgencyNewsActivity activity;
  private final String url;

  AgencyNewsAgencyThread(AgencyNewsActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {
    super.run();
    activity.extraId = new ApiClient().httpGetText(url);
    activity.grades = new ApiClient().parseSystemTitles(activity.extraId);
    activity.systemHandler.post(activity.systemTask);
  }
}
