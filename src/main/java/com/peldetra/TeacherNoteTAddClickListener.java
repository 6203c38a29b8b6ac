/*
 * Click handler that starts AddTNoteActivity, passing on this screen's "systemID" extra and its
 * "title" extra in a separate Bundle. Any exception, such as from a null extras bundle, is
 * swallowed, and the click then does nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Opens the AddTNote screen for the current system. */
class TeacherNoteTAddClickListener implements View.OnClickListener {
  final TeacherNoteTActivity activity;

  TeacherNoteTAddClickListener(TeacherNoteTActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      Intent intent = new Intent(activity, AddTNoteActivity.class);
      intent.putExtra("systemID", activity.getIntent().getExtras()
          .getString("systemID"));
      Bundle b = new Bundle();
      b.putString("title", activity.getIntent().getStringExtra("title"));
      intent.putExtras(b);
      activity.startActivity(intent);
    } catch (Exception ex) {
    }
  }
}
