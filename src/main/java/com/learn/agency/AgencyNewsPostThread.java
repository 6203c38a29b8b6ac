/*
 * A thread that does no work of its own and only posts gradeTask to gradeHandler.
 */
package com.learn.agency;

class AgencyNewsPostThread extends Thread {
  final AgencyNewsActivity activity;

  AgencyNewsPostThread(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    super.run();
    activity.gradeHandler.post(activity.gradeTask);
  }
}
