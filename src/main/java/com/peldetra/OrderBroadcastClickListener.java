/*
 * Sends a broadcast with action Constants.finishActivityAction when tapped; receivers registered
 * for that action react, while this listener itself closes nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

import com.peldetra.utils.Constants;

class OrderBroadcastClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderBroadcastClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Constants.finishActivityAction);
        this.activity.sendBroadcast(intent);
    }
}
