/*
 * A Handler for MyActivity that shows the intent_f toast for every message, whatever the message
 * holds.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.learn.zsl.MyActivity;

class MyActivityHandler extends Handler {
    final MyActivity activity;

    MyActivityHandler(MyActivity myactivity) {
        activity = myactivity;
    }

    public void handleMessage(Message message) {
        Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
