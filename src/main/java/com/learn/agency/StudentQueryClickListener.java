/*
 * Click handler that, when the network is connected, opens the type dialog with the status
 * button's current label; offline it shows a toast instead.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class StudentQueryClickListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentQueryClickListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		} else {
			activity.showTypeDialog(activity.allButton.getText()
					.toString());
		}
	}
}
