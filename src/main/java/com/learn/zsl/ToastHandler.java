/*
 * Handler bound to MyActivity that ignores message contents and shows the intent_f string as a
 * long toast for every message.
 */
package com.learn.zsl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peldetra.R;

class ToastHandler extends Handler {
    final MyActivity activity;
    ToastHandler(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The message's fields are never read, so every message produces the same toast.
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
