/*
 * When a network connection is available, opens the activity's type dialog for the state shown on
 * stateButton. Offline, it shows a long toast instead.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class SearchClickListener2 implements android.view.View.OnClickListener {
	final AgencyClassActivity activity;

	SearchClickListener2(AgencyClassActivity agencyclassactivity) {
		super();
		activity = agencyclassactivity;
	}

	public void onClick(View view) {
		if (!AppUtils.isNetworkConnected(activity))
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
		else
			activity.showTypeDialog(activity.stateButton.getText().toString());
	}
}
