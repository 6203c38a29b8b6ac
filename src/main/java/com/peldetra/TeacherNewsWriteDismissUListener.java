/*
 * Click handler that dismisses the activity's student dialog if one has been created; with none,
 * the click does nothing.
 */
package com.peldetra;

import android.view.View;

/** Dismisses the student selection dialog. */
class TeacherNewsWriteDismissUListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteDismissUListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.studentDialog != null) {
      activity.studentDialog.dismiss();
    }
  }
}
