/*
 * On click, sends a broadcast whose action is Constants.finishActivityAction. Every receiver
 * registered for that action gets it.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

// 广播
class SendBroadcastClickListener implements View.OnClickListener {

    final TrainDetActivity activity;

    SendBroadcastClickListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        activity.sendBroadcast(intent);
    }
}
