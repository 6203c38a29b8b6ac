/*
 * Downloads text from the given URL on a background thread. It keeps the raw reply in extraId,
 * parses it with parseClassNames into classes, then posts studentTask to studentHandler.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

class AgencyNewsCategoryThread extends Thread {
  final AgencyNewsActivity activity;
  private final String url;

  AgencyNewsCategoryThread(AgencyNewsActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public void run() {

    super.run();
    activity.extraId = new ApiClient().httpGetText(url);
    activity.classes = new ApiClient().parseClassNames(activity.extraId);
    activity.studentHandler.post(activity.studentTask);

  }
}
