/*
 * Click handler that calls finish() on the owning TeacherNoteTActivity, closing that screen.
 */
package com.peldetra;

import android.view.View;

/** Closes the activity. */
class TeacherNoteTFinishListener implements View.OnClickListener {
  final TeacherNoteTActivity activity;

  TeacherNoteTFinishListener(TeacherNoteTActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
