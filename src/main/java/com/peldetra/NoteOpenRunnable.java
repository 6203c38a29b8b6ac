/*
 * Posted after note text has been loaded into extraText. It closes the progress dialog, then
 * either opens the note screen or shows a toast.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

class NoteOpenRunnable implements Runnable {
    final ScheduleDetailsActivity activity;

    NoteOpenRunnable(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        try {
            // Text of 20 characters or fewer counts as no note. For example, a 15-character reply
            // shows the empty-note toast.
            if (activity.extraText.length() > 20) {
                // The note text is cached in sessionStore rather than sent as an extra, and the
                // intent carries only the record and teacher IDs.
                activity.sessionStore.saveNoteCache(activity.extraText);
                Intent intent = new Intent(activity, NoteDetailsActivity.class);
                intent.putExtra("recordID", activity.scheduleItem.getRecordId());
                intent.putExtra("teacherID", activity.scheduleItem.getTeacherId());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "目前还没有学习笔记！", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
            Toast.makeText(activity, "学习笔记打开失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
