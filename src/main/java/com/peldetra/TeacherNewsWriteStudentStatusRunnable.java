/*
 * Dismisses the loading dialog and opens the student dialog with the activity's current students
 * list; any exception is caught and dropped silently.
 */
package com.peldetra;

class TeacherNewsWriteStudentStatusRunnable implements Runnable {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteStudentStatusRunnable(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.showStudentDialog(activity.students);
    } catch (Exception localException) {
    }
  }
}
