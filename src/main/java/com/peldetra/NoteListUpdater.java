/*
 * Runs on the handler's thread after notes load. It closes the progress dialog. With at least one
 * note, it hides the empty image and sets a new ClassNoteAdapter. With a null or empty list, it
 * shows the empty image and leaves the current adapter in place.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.ClassNoteAdapter;

class NoteListUpdater implements Runnable {
    final NoteActivity activity;

    NoteListUpdater(NoteActivity noteactivity) {
        activity = noteactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        try {
            if (activity.notes != null && activity.notes.size() > 0) {
                activity.emptyImage.setVisibility(View.GONE);

                ClassNoteAdapter adapter = new ClassNoteAdapter(activity, activity.notes);
                activity.notesList.setAdapter(adapter);

            } else {
                activity.emptyImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
