/*
 * Handles a tap in the note list by reading the NoteItem at the tapped position from
 * activity.notes. It starts TeacherNoteTActivity with that item's system id under "systemID" and
 * its title under "title". The list position must index notes directly.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.NoteItem;

/** Opens TeacherNoteTActivity for the selected item. */
class TeacherNoteItemClickListener implements AdapterView.OnItemClickListener {
  final TeacherNoteActivity activity;

  TeacherNoteItemClickListener(TeacherNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(activity, TeacherNoteTActivity.class);
    intent.putExtra("systemID", ((NoteItem) activity.notes.get(position))
        .getSystemId());
    intent.putExtra("title", ((NoteItem) activity.notes.get(position))
        .getTitle());
    activity.startActivity(intent);
  }
}
