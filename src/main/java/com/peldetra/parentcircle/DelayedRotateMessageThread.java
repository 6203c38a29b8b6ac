/*
 * Waits two seconds on its own thread, then sends message code 1 to the owning activity's
 * uiHandler.
 */
package com.peldetra.parentcircle;

import android.os.Message;

class DelayedRotateMessageThread extends Thread {
    final GrowthTrackAddActivity.TrackReceiver owner;

    DelayedRotateMessageThread(GrowthTrackAddActivity.TrackReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        try {
            // If the thread is interrupted during the sleep, the message is never sent.
            sleep(2000);
            Message msg = new Message();
            msg.what = 1;
            owner.activity.uiHandler.sendMessage(msg);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
