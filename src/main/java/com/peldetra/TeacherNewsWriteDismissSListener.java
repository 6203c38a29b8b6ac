/*
 * Click handler that dismisses the activity's class dialog if one has been created; otherwise the
 * click has no effect.
 */
package com.peldetra;

import android.view.View;

/** Dismisses the class dialog. */
class TeacherNewsWriteDismissSListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteDismissSListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.classDialog != null) {
      activity.classDialog.dismiss();
    }
  }
}
