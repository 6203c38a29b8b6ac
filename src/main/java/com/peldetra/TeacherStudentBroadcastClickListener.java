/*
 * On click, sends a broadcast whose action is Constants.finishActivityAction. The listener does
 * nothing else, so what happens next depends on the receivers registered for that action.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

// Broadcast button
class TeacherStudentBroadcastClickListener implements View.OnClickListener {
    public TeacherStudentBroadcastClickListener(TeacherStudentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Send the broadcast
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
    private final TeacherStudentActivity activity;
}
