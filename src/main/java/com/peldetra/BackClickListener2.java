/*
 * Closes the owning NoteActivity when the bound view is clicked.
 */
package com.peldetra;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final NoteActivity activity;

    BackClickListener2(NoteActivity noteactivity) {
        activity = noteactivity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
