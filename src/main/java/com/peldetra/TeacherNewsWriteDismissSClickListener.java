package com.peldetra;

import android.view.View;

/** Dismisses the class dialog when a loading dialog exists. */
class TeacherNewsWriteDismissSClickListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteDismissSClickListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  /**
   * Only classDialog is dismissed, and only when loadingDialog exists.
   */
  @Override
  public void onClick(View v) {
    if (activity.loadingDialog != null) {
      activity.classDialog.dismiss();
    }
  }
}
