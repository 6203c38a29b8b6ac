/*
 * Runs the message request on its own thread. It fetches the adapter's url as text, parses a
 * status from it, and posts submitResultCallback to the adapter's handler. The loading dialog is
 * dismissed after the try, whether or not the request threw.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class MessageSendThread2 extends Thread {
    
    final MessageSendClickListener sender;
    
    MessageSendThread2(final MessageSendClickListener sender){
        super();
        this.sender = sender;
    }

    @Override
    public void run() {
        super.run();       
        try {
            sender.adapter.replyResult = new ApiClient().httpGetText(sender.adapter.url);
            sender.adapter.submitResult = new ApiClient().parseStatus(sender.adapter.replyResult);
            sender.adapter.handler.post(sender.adapter.submitResultCallback);
        } catch(Exception e) {}            
        sender.adapter.mDialog.dismiss();
    }        
}
