/*
 * Click handler that sends an implicit broadcast with action Constants.finishActivityAction and no
 * extras; receivers registered for that action decide what happens next.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

/** Sends the {@link Constants#finishActivityAction} broadcast. */
class TeacherNoteBroadcastClickListener implements View.OnClickListener {
  final TeacherNoteActivity activity;

  TeacherNoteBroadcastClickListener(TeacherNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setAction(Constants.finishActivityAction);
    activity.sendBroadcast(intent);
  }
}
