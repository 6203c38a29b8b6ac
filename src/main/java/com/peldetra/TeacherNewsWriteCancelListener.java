/*
 * Click handler that dismisses the activity's area dialog when one exists; with a null dialog the
 * click does nothing.
 */
package com.peldetra;

import android.view.View;

/** Listener that dismisses the dialog. */
class TeacherNewsWriteCancelListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteCancelListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.areaDialog != null) {
      activity.areaDialog.dismiss();
    }
  }
}
