/*
 * Sends a broadcast with Constants.finishActivityAction from the live screen; receivers registered
 * for that action react to it, and this listener keeps no other state.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class LiveBroadcastClickListener implements View.OnClickListener {

    final TeacherLiveActivity activity;

    LiveBroadcastClickListener(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }

}
