/*
 * On a captcha tap, shows the intent_f message when there is no network and otherwise calls
 * startSessionCheck on ForgetPWDActivity.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CaptchaClickListener implements View.OnClickListener{
	
	final ForgetPWDActivity owner;
	
	CaptchaClickListener(ForgetPWDActivity owner){
		this.owner = owner;
	}
	
	public void onClick(View multiItem) {
		
		if (!AppUtils.isNetworkConnected(owner))
			Toast.makeText(owner, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		else
			owner.startSessionCheck();
	}
}
