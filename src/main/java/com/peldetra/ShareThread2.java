/*
 * Performs one share on a background thread, chosen by the action string. "qq" publishes through
 * WeiboPublisher and posts uiRunnable with the result in titleText; "sina" posts a status update
 * through the Weibo SDK with the saved access token; "weixin" sends an invite text to WeChat. Any
 * other action only closes the loading dialog.
 */
package com.peldetra;

import android.content.Context;
import com.learn.assisteducation.ShareDialogActivity;
import com.peldetra.weibo.WeiboPublisher;

class ShareThread2 extends Thread {
    ShareThread2(final ShareDialogActivity sharedialogactivity, final String s,
			final String s1) {
		super();
    	activity = sharedialogactivity;
		action = s;
		content = s1;
	}

	public void run() {
		if (action.equals("qq")) {
			activity.titleText = (new WeiboPublisher()).publish(activity,
					content);
			activity.handler.post(activity.uiRunnable);
		} else if (action.equals("sina")) {
            // The token is read from the "accessToken" preferences, and the empty string is used
            // when none is saved; the request's outcome reaches messageHandler through
            // ShareWeiboRequestListener.
            String s = activity.getSharedPreferences("accessToken",Context.MODE_PRIVATE).getString("access_token", "");
            com.weibo.net.Weibo weibo = com.weibo.net.Weibo.getInstance();
            com.weibo.net.AccessToken accessToken = new com.weibo.net.AccessToken(s, com.weibo.net.Weibo.getAppSecret());
            com.weibo.net.Weibo.getInstance().setAccessToken(accessToken);
            weibo.setupConsumerConfig(com.weibo.net.Weibo.getAppKey(), com.weibo.net.Weibo.getAppSecret());
            com.weibo.net.WeiboParameters params = new com.weibo.net.WeiboParameters();
            params.add("access_token", s);
            params.add("status", content);
            new com.weibo.net.AsyncWeiboRunner(weibo).request(activity, "https://api.weibo.com/2/statuses/update.json", params, "POST", new ShareWeiboRequestListener(this));
        } else if (action.equals("weixin")) {
            com.tencent.mm.sdk.modelmsg.WXTextObject textObject = new com.tencent.mm.sdk.modelmsg.WXTextObject();
            // Both the message text and its description are taken from the invite_content string
            // resource.
            textObject.text = activity.getString(R.string.invite_content);
            com.tencent.mm.sdk.modelmsg.WXMediaMessage mediaMessage = new com.tencent.mm.sdk.modelmsg.WXMediaMessage();
            mediaMessage.mediaObject = textObject;
            mediaMessage.description = activity.getString(R.string.invite_content);
            com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req request = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
            // The transaction id is built by appendTimestamp from "text", and scene 0 is the SDK's
            // session (chat) scene.
            request.transaction = activity.appendTimestamp("text");
            request.message = mediaMessage;
            request.scene = 0;
            activity.wxApi.sendReq(request);
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

	final ShareDialogActivity activity;
	private final String action;
	private final String content;
}
