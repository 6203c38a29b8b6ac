/*
 * Posts text through Tencent Weibo's status-add API as a form-encoded POST and returns the
 * response's msg field. The request uses the first stored user's access token plus the saved QQ
 * open id and client IP. Network or parsing failures are printed and yield an empty string.
 */
package com.peldetra.weibo;

import android.content.Context;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.UserPrefs;
import com.tencent.weibo.utils.QHttpClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboPublisher {
	public String publish(Context context,String content){
		String respones="";
		String msg="";
		UserPrefs userPrefs=new UserPrefs(context);
		
		UserInfo uinfo=userPrefs.getUserInfoList().get(0);
		String token=uinfo.getAccessToken();
		String openId=userPrefs.getQqOpenId();
		String clientIp=userPrefs.getQqClientIp();
		// Only the content is URL-encoded, with the platform default charset; the token, open id
		// and client IP go into the parameters as stored.
		String status=URLEncoder.encode(content);

		String params ="format="+"json"+"&content="+status+"&"+"oauth_consumer_key=YOUR_APP_KEY&"+"access_token="+token+"&"+"openid="+openId+"&"+"clientip="+clientIp+"&oauth_version=2.a"+"&scope="+"all";
		try {
			QHttpClient httpClient=new QHttpClient();
			String url="https://open.t.qq.com/api/t/add";
			respones=httpClient.httpPost(url, params);
			System.out.println("respones---"+respones);
			msg=parseMsg(respones);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return msg;
	}
	
	public String parseMsg(String jsonData){
		String msg="";
		
        try {
			JSONObject json=new JSONObject(jsonData);
			// A response that has no msg key or is not JSON leaves msg empty.
			msg=json.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return msg;
	}
}
