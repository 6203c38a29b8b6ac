/*
 * Fetches the note list text off the main thread and stores it in responseText. It parses into
 * notes only when the text is non-null and non-empty, so a failed fetch keeps the previous notes.
 * It posts runnable to handler in every case.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteLoadThread extends Thread {
    final NoteActivity activity;
    private final String url;

    NoteLoadThread(NoteActivity noteactivity, String url) {
        activity = noteactivity;
        this.url = url;
    }

    @Override
    public void run() {
        super.run();
        activity.responseText = (new ApiClient()).httpGetText(url);
        if (activity.responseText != null && !activity.responseText.equals("")) {
            activity.notes = (new ApiClient()).parseNotes(activity.responseText);
        }
        activity.handler.post(activity.runnable);
    }
}
