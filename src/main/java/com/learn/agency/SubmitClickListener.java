/*
 * When a network connection is available, starts the activity's session check. Offline, it shows
 * the same long toast as the search button.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class SubmitClickListener implements android.view.View.OnClickListener {
	final AgencyClassActivity activity;

	SubmitClickListener(AgencyClassActivity agencyclassactivity) {
		super();
		activity = agencyclassactivity;
	}

	public void onClick(View view) {
		if (!AppUtils.isNetworkConnected(activity))
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
		else
			activity.startSessionCheck();
	}
}
