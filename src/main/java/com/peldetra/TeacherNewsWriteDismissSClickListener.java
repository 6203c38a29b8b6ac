package com.peldetra;

import android.view.View;

/** Dismisses the class dialog. */
class TeacherNewsWriteDismissSClickListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteDismissSClickListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  /**
   * Only classDialog is dismissed, and only when it exists.
   */
  @Override
  public void onClick(View v) {
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
  }
}
