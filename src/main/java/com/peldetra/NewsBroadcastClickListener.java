/*
 * Sends a broadcast with Constants.finishActivityAction from the news screen, the same action the
 * live screen's button sends; the listener keeps no state of its own.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class NewsBroadcastClickListener implements View.OnClickListener {

    final TeacherNewsActivity activity;

    NewsBroadcastClickListener(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }

}
