package com.peldetra;

import com.peldetra.utils.ApiClient;

class NoteLoadThread extends Thread {
    final NoteActivity activity;
    private final String token;

    NoteLoadThread(NoteActivity noteactivity, String token) {
        activity = noteactivity;
        this.token = token;
    }

    @Override
    public void run() {
        super.run();
        activity.classId = (new ApiClient()).httpGetText(token);
        if (activity.classId != null && !activity.classId.equals("")) {
            activity.notes = (new ApiClient()).parseNotes(activity.classId);
        }
        activity.handler.post(activity.runnable);
    }
}
