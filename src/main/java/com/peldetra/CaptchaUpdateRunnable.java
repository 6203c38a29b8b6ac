/*
 * Puts the captcha bitmap held by ForgetPWDActivity into codeImage, or falls back to the vcode
 * drawable and a short retry toast.
 */
package com.peldetra;

import android.widget.Toast;

class CaptchaUpdateRunnable implements Runnable {
	
	final ForgetPWDActivity owner;
	
	CaptchaUpdateRunnable(ForgetPWDActivity owner){
		this.owner = owner;
	}
	
	public void run() {
		
		try {
			// A null codeBitmap throws on this call, so that case ends in the catch and shows the
			// same fallback image and toast.
			if (!owner.codeBitmap.equals("")) {
				
				owner.codeImage.setImageBitmap(owner.codeBitmap);
			} else {
				
				owner.codeImage.setImageResource(R.drawable.vcode);
				Toast.makeText(owner, "验证码获取失败，请点击“点击更换”", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			owner.codeImage.setImageResource(R.drawable.vcode);
			Toast.makeText(owner, "验证码获取失败，请点击“点击更换”", Toast.LENGTH_SHORT).show();
		}
	}
}
