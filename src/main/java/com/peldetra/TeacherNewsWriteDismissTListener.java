/*
 * Click handler that dismisses the activity's grade dialog if one has been created; otherwise the
 * click has no effect.
 */
package com.peldetra;

import android.view.View;

/** Dismisses the grade dialog. */
class TeacherNewsWriteDismissTListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteDismissTListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.gradeDialog != null) {
      activity.gradeDialog.dismiss();
    }
  }
}
