/*
 * Sends text to one platform on a background thread, chosen by the key "qq", "sina" or "weixin";
 * any other key sends nothing. The "qq" path stores WeiboPublisher's result in shareImagePath and
 * posts uiTask. The "sina" path builds an access token from saved preferences and posts the
 * status. The "weixin" path sends a text message request through wxApi.
 */
package com.peldetra;

import android.content.Context;
import com.peldetra.weibo.WeiboPublisher;

import java.io.IOException;
import java.net.MalformedURLException;

class ShareThread extends Thread {
	final WXEntryActivity activity;
	private final String content;
	private final String platform;

	ShareThread(WXEntryActivity wxEntryActivity, String shareType, String shareContent) {
		activity = wxEntryActivity;
		platform = shareType;
		content = shareContent;
	}

	@Override
	public void run() {
		if (platform.equals("qq")) {
			WeiboPublisher publisher = new WeiboPublisher();
			activity.shareImagePath = publisher.publish(activity, content);
			activity.handler.post(activity.uiTask);
		} else if (platform.equals("sina")) {
			try {
				// The token comes from the accessToken preferences, empty if absent; if this setup
				// throws, weiboAuth keeps its earlier value and the post below still runs.
				com.weibo.net.AccessToken mAccessToken = new com.weibo.net.AccessToken(activity.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", ""),
						com.weibo.net.Weibo.getAppSecret());
				activity.weiboAuth = com.weibo.net.Weibo.getInstance();
				activity.weiboAuth.setAccessToken(mAccessToken);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				activity.postWeiboStatus(activity.weiboAuth, com.weibo.net.Weibo.getAppKey(), content, "", "");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (com.weibo.net.WeiboException e) {
				e.printStackTrace();
			}

		} else if (platform.equals("weixin")) {
			// 构造文本对象
			com.tencent.mm.sdk.modelmsg.WXTextObject textObj = new com.tencent.mm.sdk.modelmsg.WXTextObject();
			textObj.text = content;

			// 用文本对象初始化消息
			com.tencent.mm.sdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.sdk.modelmsg.WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = content;

			// 构造请求
			com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
			req.transaction = activity.withTimestamp("text");
			req.message = msg;
			// Scene 0 is the WeChat SDK's session scene, which sends the message to a chat.
			req.scene = 0;

			// 发送请求到微信
			activity.wxApi.sendReq(req);
		}

		// Reached after each path, including an unknown key, so the loading dialog is closed
		// either way.
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
	}
}
