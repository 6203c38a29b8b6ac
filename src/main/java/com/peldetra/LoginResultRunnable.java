/*
 * Shows the outcome of a password reset on ForgetPWDActivity after dismissing the loading dialog.
 * Status "2" shows a message naming the address held in code and finishes the activity, "0" shows
 * email_re, and any other status shows vcode_error.
 */
package com.peldetra;

import android.widget.Toast;

class LoginResultRunnable implements Runnable{
	
	final ForgetPWDActivity owner;
	
	LoginResultRunnable(ForgetPWDActivity owner){
		this.owner = owner;
	}
	
	public void run(){
		
		if(owner.loadingDialog!=null)
			owner.loadingDialog.dismiss();		
		
		try {
			if (owner.captchaUrl.equals("2")) {
			
				Toast.makeText(owner, "请到<"+owner.code+">查阅来自“知行课堂“的邮件，领取临时密码重新登录。", Toast.LENGTH_SHORT).show();
				owner.finish();
			
			} else if (owner.captchaUrl.equals("0")) {
				
				Toast.makeText(owner, R.string.email_re, Toast.LENGTH_SHORT).show();
			} else {
			
				Toast.makeText(owner, R.string.vcode_error, Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			// A null status makes equals throw, so a missing status shows login_fail.
			Toast.makeText(owner, R.string.login_fail, Toast.LENGTH_SHORT).show();
		}	
	}
	
}
