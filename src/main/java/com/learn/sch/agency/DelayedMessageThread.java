/*
 * Waits 2 seconds, then sends a message with what set to 1 to the outer fragment's delayHandler,
 * reached through the given HeadChangeReceiver. If the wait is interrupted, no message is sent.
 */
package com.learn.sch.agency;

import android.os.Message;

class DelayedMessageThread extends Thread {
    final AgencyCenterFragment.HeadChangeReceiver holder;

    DelayedMessageThread(AgencyCenterFragment.HeadChangeReceiver headchangereceiver) {
        holder = headchangereceiver;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(2000L);
            Message message = new Message();
            message.what = 1;
            holder.outer.delayHandler.sendMessage(message);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
