/*
 * On click, sends a broadcast with the Constants.finishActivityAction action from NoteActivity.
 * Receivers registered for that action decide what happens next.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class BroadcastClickListener implements View.OnClickListener {
    final NoteActivity activity;

    BroadcastClickListener(NoteActivity noteactivity) {
        activity = noteactivity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
