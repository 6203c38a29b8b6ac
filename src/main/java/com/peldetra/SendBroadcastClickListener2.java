/*
 * Click handler that sends a broadcast with the action Constants.finishActivityAction, which
 * notifies any receiver registered for it. A failure while sending is only printed, and the click
 * then has no other effect.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class SendBroadcastClickListener2 implements View.OnClickListener {
    final SubjectDetailsActivity activity;

    SendBroadcastClickListener2(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(Constants.finishActivityAction);
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
