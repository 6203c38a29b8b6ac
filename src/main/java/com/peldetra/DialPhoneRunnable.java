/*
 * Opens the phone dialer prefilled with agencyPhone through ACTION_DIAL, which does not place the
 * call. Failures, such as a missing dialer app, are logged.
 */
package com.peldetra;

import android.content.Intent;
import android.net.Uri;

class DialPhoneRunnable implements Runnable {
	final AgencyDetailsActivity activity;

	DialPhoneRunnable(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Uri uri = Uri.parse("tel:" + activity.agencyPhone);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
