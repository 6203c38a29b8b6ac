/*
 * Dismisses the loading dialog and opens the course dialog with the activity's current classes
 * list; any exception is caught and dropped silently.
 */
package com.peldetra;

class TeacherNewsWriteShowResultRunnable implements Runnable {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteShowResultRunnable(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.showCourseDialog(activity.classes);
    } catch (Exception localException) {
    }
  }
}
