/*
 * Validates the reset form and starts the request. Offline, it only shows intent_f. Otherwise it
 * checks the two fields in order (empty address, address pattern, empty captcha) and shows the
 * first failing message. When all checks pass, it builds the request into captchaToken, shows
 * loading and starts a ResetPasswordThread.
 */
package com.peldetra;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.util.regex.Pattern;

class ResetPasswordClickListener implements View.OnClickListener{

	final ForgetPWDActivity owner;
	
	ResetPasswordClickListener(ForgetPWDActivity owner){
		this.owner = owner;
	}
	
	public void onClick(View view) {
		if (!AppUtils.isNetworkConnected(owner))
			Toast.makeText(owner, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		else{
			
			// code takes emailEdit's text and email takes codeEdit's text. The empty and pattern
			// checks apply to code, the vcode_null check to email, and the request sends email as
			// codeValue and code as email.
			owner.code =  owner.emailEdit.getText().toString().trim();
			owner.email =  owner.codeEdit.getText().toString().trim();		
			boolean isEmail = Pattern.matches("^[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9_\\-]+(\\.(com|cn|org|edu|hk))+$", owner.code);
			
			if(owner.code.equals("")){
			
				Toast.makeText(owner, R.string.email_null, Toast.LENGTH_SHORT).show();
			}else if(!isEmail){
			
				Toast.makeText(owner, R.string.email_error, Toast.LENGTH_SHORT).show();
			}else if(owner.email.equals("")){
			
				Toast.makeText(owner, R.string.vcode_null, Toast.LENGTH_SHORT).show();
			}else
			{
				// Both typed values go through Uri.encode; deviceId is appended as it stands.
				owner.captchaToken = "http://www.learnhub.example:8086/learnapp/findBackPWDInterface.do?findBackPwd&deviceNumber="
								+ owner.deviceId + "&codeValue=" + Uri.encode(owner.email)
								+ "&email=" + Uri.encode(owner.code);
			
				owner.showLoading();
				new ResetPasswordThread(this).start();			
			}
		}
	}
}
