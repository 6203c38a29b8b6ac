/*
 * Closes ForgetPWDActivity when the view is tapped, without setting a result.
 */
package com.peldetra;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener{
	final ForgetPWDActivity owner;
	
	FinishClickListener2(ForgetPWDActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
