/*
 * Dismisses the loading dialog if one exists, then shows the student dialog for the activity's
 * studentList; any exception is caught and ignored.
 */
package com.learn.agency;

class AgencyEditRefreshTask implements Runnable {
  final AgencyEditActivity activity;

  AgencyEditRefreshTask(AgencyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.showStudentDialog(activity.studentList);
    } catch (Exception e) {
    }
  }
}
