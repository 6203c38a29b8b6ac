/*
 * Opens the dialer with the number currently shown in phoneText, built as a tel: URI. ACTION_DIAL
 * only prefills the number and does not place the call.
 */
package com.learn.agency;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {

	final AgencyTeacherDetailsActivity activity;

	DialClickListener(final AgencyTeacherDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + this.activity.phoneText.getText());
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		this.activity.startActivity(it); 
     }

}
