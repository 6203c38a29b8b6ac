/*
 * Click handler that calls finish() on the owning TeacherNoteActivity, closing that screen.
 */
package com.peldetra;

import android.view.View;

/** Closes the activity. */
class TeacherNoteFinishListener implements View.OnClickListener {
  final TeacherNoteActivity activity;

  TeacherNoteFinishListener(TeacherNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
