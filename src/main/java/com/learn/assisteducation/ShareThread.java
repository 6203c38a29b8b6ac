/*
 * Background worker that publishes text to the service named by action. "qq" goes through
 * WeiboPublisher: the result is stored in titleText and uiRunnable is posted to the handler.
 * "sina" sends a POST to the Weibo statuses/update endpoint with the saved access token. "weixin"
 * sends a text message request through wxApi. For any action, including unknown ones, the loading
 * dialog is dismissed at the end.
 */
package com.learn.assisteducation;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldetra.weibo.WeiboPublisher;

class ShareThread extends Thread {

	final ShareDialogActivity activity;
	private final String action;
	private final String content;

	ShareThread(ShareDialogActivity activity, String action, String content) {
		super();
		this.activity = activity;
		this.action = action;
		this.content = content;
	}

	@Override
	public void run() {
		if (action.equals("qq")) {
			WeiboPublisher wp = new WeiboPublisher();
			activity.titleText = wp.publish(activity, content);
			activity.handler.post(activity.uiRunnable);
		} else if (action.equals("sina")) {
			// The token comes from the private "accessToken" preferences. A missing entry yields
			// an empty string, which is still used.
			SharedPreferences sp = activity.getSharedPreferences(
					"accessToken", Context.MODE_PRIVATE);
			String token = sp.getString("access_token", "");
			com.weibo.net.Weibo weibo = com.weibo.net.Weibo.getInstance();
			com.weibo.net.AccessToken oauthToken = new com.weibo.net.AccessToken(
					token, com.weibo.net.Weibo.getAppSecret());
			com.weibo.net.Weibo.getInstance().setAccessToken(oauthToken);
			weibo.setupConsumerConfig(com.weibo.net.Weibo.getAppKey(),
					com.weibo.net.Weibo.getAppSecret());
			com.weibo.net.WeiboParameters params = new com.weibo.net.WeiboParameters();
			params.add("access_token", token);
			params.add("status", content);
			com.weibo.net.AsyncWeiboRunner rtask = new com.weibo.net.AsyncWeiboRunner(
					weibo);
			// The outcome arrives through ShareWeiboRequestListener, which sends message code 1 or
			// 2 to messageHandler.
			rtask.request(activity,
					"https://api.weibo.com/2/statuses/update.json", params,
					"POST", new ShareWeiboRequestListener(this));
		} else if (action.equals("weixin")) {
			com.tencent.mm.sdk.modelmsg.WXTextObject sendText = new com.tencent.mm.sdk.modelmsg.WXTextObject();
			sendText.text = content;
			com.tencent.mm.sdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.sdk.modelmsg.WXMediaMessage();
			msg.mediaObject = sendText;
			msg.description = content;
			com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
			// The request's transaction string is built by appendTimestamp from the "text" prefix.
			req.transaction = activity.appendTimestamp("text");
			req.message = msg;
			req.scene = 0;
			activity.wxApi.sendReq(req);
		}
		// This check runs for every action, including unrecognised ones.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
