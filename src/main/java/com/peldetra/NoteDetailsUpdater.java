/*
 * Runs on the handler's thread after note details load. It closes the progress dialog when
 * present, then has NoteDetailsActivity show the note from its list.
 */
package com.peldetra;

class NoteDetailsUpdater implements Runnable {
    final NoteDetailsActivity activity;

    NoteDetailsUpdater(NoteDetailsActivity notedetailsactivity) {
        activity = notedetailsactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showNoteFromList();
    }
}
