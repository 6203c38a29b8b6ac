/*
 * Handles a tap in the note list by putting the tapped element of activity.notes into a Bundle as
 * the Serializable "bean". It adds this screen's "title" extra and starts NoteOperationActivity.
 * The cast fails unless the element implements Serializable.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/** Opens NoteOperationActivity for the selected note. */
class TeacherNoteTItemClickListener implements AdapterView.OnItemClickListener {
  final TeacherNoteTActivity activity;

  TeacherNoteTItemClickListener(TeacherNoteTActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(activity, NoteOperationActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("bean",
        (Serializable) activity.notes.get(position));
    intent.putExtra("title", activity.getIntent().getStringExtra("title"));
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }
}
