/*
 * Updates the note screen after loading by first dismissing the loading dialog. An empty notes
 * list shows the empty view and hides the list. Otherwise it hides the empty view, shows the list
 * and sets a TeacherNotesAdapter built with notes and the "title" extra. Exceptions are swallowed.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.TeacherNotesAdapter;

class TeacherNoteTLoadRunnable implements Runnable {
  final TeacherNoteTActivity activity;

  TeacherNoteTLoadRunnable(TeacherNoteTActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      if (activity.notes.size() == 0) {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.noteList.setVisibility(View.GONE);
      } else {
        activity.emptyView.setVisibility(View.GONE);
        activity.noteList.setVisibility(View.VISIBLE);
        TeacherNotesAdapter adapter = new TeacherNotesAdapter(activity,
            activity.notes, activity.getIntent().getStringExtra("title"));
        activity.noteList.setAdapter(adapter);
      }
    } catch (Exception ex) {
    }
  }
}
