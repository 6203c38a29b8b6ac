/*
 * On click, sends a broadcast with the shared finish-activity action to every receiver registered
 * for it. The current activity stays open unless it receives that action itself.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class EnrollShareBroadcastListener implements View.OnClickListener {

    final EnrollActivity activity;

    EnrollShareBroadcastListener(EnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
