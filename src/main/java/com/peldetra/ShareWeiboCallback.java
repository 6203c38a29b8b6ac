/*
 * Receives the result of a Weibo SDK request: completion sends message 1 and an error sends
 * message 2 to messageHandler. Both paths finish the activity right after queuing the message.
 */
package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.os.Message;

class ShareWeiboCallback implements com.weibo.sdk.android.net.RequestListener {
    ShareWeiboCallback(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void onError(com.weibo.sdk.android.WeiboException error) {
        Message message = new Message();
        message.what = 2;
        activity.messageHandler.sendMessage(message);
        activity.finish();
    }

    public void onComplete(String response) {
    	 Message message = new Message();
    	
         message.what = 1;
         activity.messageHandler.sendMessage(message);
         activity.finish();
    }

	final ShareDialogActivity activity;
}
