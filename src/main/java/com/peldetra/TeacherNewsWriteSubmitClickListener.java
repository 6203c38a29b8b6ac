/*
 * Click handler whose only action is to call showClassTypeDialog on the activity; it performs no
 * checks of its own.
 */
package com.peldetra;

import android.view.View;

/** Calls submit on the activity. */
class TeacherNewsWriteSubmitClickListener implements View.OnClickListener {
  final TeacherNewsWriteActivity activity;

  TeacherNewsWriteSubmitClickListener(TeacherNewsWriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showClassTypeDialog();
  }
}
