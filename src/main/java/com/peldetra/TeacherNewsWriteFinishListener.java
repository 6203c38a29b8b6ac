/*
 * Click handler that calls finish() on the owning TeacherNewsWriteActivity for whatever view it is
 * attached to.
 */
package com.peldetra;

import android.view.View;

/** Closes the activity. */
class TeacherNewsWriteFinishListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteFinishListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
