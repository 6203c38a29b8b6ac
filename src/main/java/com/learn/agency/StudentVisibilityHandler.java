/*
 * Handler that hides the empty-search icon on message code 1 and shows it on code 2; any other
 * code is ignored.
 */
package com.learn.agency;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StudentVisibilityHandler extends Handler {
	final AgencyStudentActivity activity;

	StudentVisibilityHandler(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.noneSearchIcon.setVisibility(View.GONE);

			break;

		case 2:
			activity.noneSearchIcon.setVisibility(View.VISIBLE);
			
			break;
		}
	}
}
