/*
 * Click handler on the teacher answer screen that broadcasts Constants.finishActivityAction, so
 * receivers registered for that action are notified.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class TeacherAnswerBroadcastClickListener implements View.OnClickListener {
    final TeacherAnswerActivity activity;

    TeacherAnswerBroadcastClickListener(TeacherAnswerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
