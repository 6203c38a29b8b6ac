/*
 * Sends a broadcast with the Constants.finishActivityAction action on click. Whatever receivers
 * are registered for that action decide which screens close.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

final class TeacherClassBroadcastClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    TeacherClassBroadcastClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
