/*
 * Performs a check-in on a background thread. It encrypts the user ID and signs the request with
 * an MD5 over the decoded ID, the platform, the timestamp and a secret. It then sends the request,
 * parses the reply into activity.pendingItems and posts activity.loadMoreRunnable.
 */
package com.peldetra;

import java.net.URLDecoder;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class SigninCheckThread extends Thread {

	final MySigninActivity activity;
	
	SigninCheckThread(MySigninActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		super.run();

		String results = null;
		// Setting this to null first means a failed request leaves null rather than an earlier
		// reply.
		activity.pendingItems = null;
		
		try{
			
		// One timestamp value goes into both the signature and the URL, so the two agree.
		long timestamp = System.currentTimeMillis();
			
		String id = DesCipher.encrypt(activity.session.getUserId(), "YOUR_DES_KEY");
		
		// the signature covers the decoded user, platform, timestamp and shared secret
		String sign = URLDecoder.decode(id, "utf-8")+
					"android"+timestamp+"YOUR_SIGN_SECRET";
		
		sign = AppUtils.md5(sign);
		
		// The URL carries the encrypted ID as it is, while the signature used its URL-decoded
		// form.
		String requestUrl = "http://www.server.example:8086/app/userInterface.do?checkin&user="+
				id+"&from=android"+
				"&timestamp="+timestamp+
				"&sign="+sign;

		if(AppUtils.isNetworkConnected(activity)){
			ApiClient apiClient = new ApiClient();
			results = apiClient.httpGetText(requestUrl);
		}
		
		if(results != null && !results.equals("")){
			ApiClient apiClient = new ApiClient();
			activity.pendingItems = apiClient.parseSignInfo(results);
			
			
		} 
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// This is posted after the try, so the UI runs even when signing or the request throws.
		activity.loadMoreHandler.post(activity.loadMoreRunnable);

	}

	}
