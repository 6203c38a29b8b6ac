/*
 * Dismisses the loading dialog and opens the grade dialog with the activity's current systems
 * list; any exception is swallowed without a trace.
 */
package com.peldetra;

class TeacherNewsWriteSendStatusRunnable implements Runnable {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteSendStatusRunnable(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.showGradeDialog(activity.systems);
    } catch (Exception localException) {
    }
  }
}
