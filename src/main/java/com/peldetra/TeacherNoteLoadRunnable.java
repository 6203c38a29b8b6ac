/*
 * Fills the note screen after loading by first dismissing the loading dialog. If notes is empty it
 * shows the empty-state image; otherwise it sets a new TeacherNoteListAdapter over notes.
 * Exceptions, including a null notes list, are swallowed.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.TeacherNoteListAdapter;

class TeacherNoteLoadRunnable implements Runnable {
  final TeacherNoteActivity activity;

  TeacherNoteLoadRunnable(TeacherNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      if (activity.notes.size() == 0) {
        activity.emptyView.setImageResource(R.drawable.none_study_note);
        activity.emptyView.setVisibility(View.VISIBLE);
      } else {
        TeacherNoteListAdapter adapter = new TeacherNoteListAdapter(activity,
            activity.notes);
        activity.noteList.setAdapter(adapter);
      }
    } catch (Exception ex) {
    }
  }
}
