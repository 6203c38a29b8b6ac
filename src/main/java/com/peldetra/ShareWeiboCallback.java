package com.peldetra;

import com.learn.assisteducation.ShareDialogActivity;
import android.os.Message;

class ShareWeiboCallback implements com.weibo.sdk.android.net.e {
    ShareWeiboCallback(final ShareDialogActivity sharedialogactivity)
    {
    	activity = sharedialogactivity;
    }

    public void a(com.weibo.sdk.android.b_2 error) {
        Message message = new Message();
        message.what = 2;
        activity.messageHandler.sendMessage(message);
        activity.finish();
    }

    public void a(String s) {
    	 Message message = new Message();
    	
         message.what = 1;
         activity.messageHandler.sendMessage(message);
         activity.finish();
    }

	final ShareDialogActivity activity;
}
