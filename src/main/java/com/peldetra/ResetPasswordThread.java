/*
 * Sends the request held in captchaToken off the UI thread, reaching ForgetPWDActivity through the
 * listener's owner. With a network, it stores the parsed status in captchaUrl and posts
 * refreshTask to refreshHandler. Without one, it only shows intent_f.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class ResetPasswordThread extends Thread{
	
	final ResetPasswordClickListener owner;
	
	ResetPasswordThread(ResetPasswordClickListener owner){
		this.owner = owner;
	}
	
	public void run(){
		
		if(AppUtils.isNetworkConnected(owner.owner.getApplicationContext())){
			
			// Nothing in this method catches an exception from the request or the parse, and in
			// that case refreshTask is not posted.
			String json = new ApiClient().httpGetText(owner.owner.captchaToken);
			String status = new ApiClient().parseStatus(json);
			owner.owner.captchaUrl = status;
			owner.owner.refreshHandler.post(owner.owner.refreshTask);
		}else{
			// a toast can only be shown from the UI thread
			owner.owner.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner.owner, R.string.intent_f, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
