/*
 * Background thread that submits a password change as a GET request and reports the outcome to the
 * activity's passwordHandler. The status field of the JSON reply picks the message: "1" sends what
 * 1, and anything else sends what 0.
 */
package com.learn.agency;

import com.peldetra.utils.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ChangePasswordTask extends Thread {

    private final String userId;
    private final String password;
    private final String oldPassword;
    final AgencyChangePWActivity activity;

    ChangePasswordTask(final AgencyChangePWActivity activity, final String user, final String password, final String oldPassword) {
	this.activity = activity;
	userId = user;
	this.password = password;
	this.oldPassword = oldPassword;
    }
    @Override
    public void run() {
	super.run();
	String url = "http://www.learn-agency.example:8086/learnapp/userInterface.do?updatelogin&userid=" + userId + "&password=" + password + "&oldpass=" + oldPassword + "&abc=API_KEY_PLACEHOLDER";
	// Starts as "-1", so a null, empty or unparseable reply falls through to the failure message.
	String requestResult = "-1";
	String result = new ApiClient().httpGetText(url);

	if (result != null && !result.equals(""))
	{
	    try
	    {
	    	JSONObject jsonObject = new JSONObject(result);
	    	// optString gives a default rather than throwing when status is absent, and that
	    	// default is not "1", so it counts as failure.
	    	requestResult = jsonObject.optString("status");
	   	
	   } catch (JSONException e) {
	      e.printStackTrace();
	   }
	}
	
	if (requestResult.equals("1"))
	{
	    activity.passwordHandler.sendEmptyMessage(1);
	}
	else
	{
	    activity.passwordHandler.sendEmptyMessage(0);
	}
    }

    // 对查询参数进行 URL 编码，null 原样返回
    private static String encode(String value) {
	// A null value is passed through rather than encoded.
	if (value == null) {
	    return null;
	}
	try {
	    return URLEncoder.encode(value, "UTF-8");
	} catch (UnsupportedEncodingException e) {
	    // If UTF-8 encoding is reported as unsupported, the raw value is returned instead of
	    // failing.
	    return value;
	}
    }
    
}
