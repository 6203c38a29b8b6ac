package com.learn.assisteducation;

import com.peldetra.model.UserInfo;

class EnrollTextUpdater implements Runnable {
	final EnrollActivity activity;
	
	EnrollTextUpdater(EnrollActivity enrollactivity) {
		activity = enrollactivity;
	}

	@Override
	public void run() {
		// A bind flag of "1" means a phone number is already bound: show it before validating
		if (activity.courseInfo != null && !activity.courseInfo.getStatus().equals("0")) {
			if (activity.courseInfo.getBindFlag().equals("1")) {
				activity.telephoneTv.setText(activity.userInfo.getUserList().get(0).getTelephone());
				EnrollActivity.isBound = "1";
			} else {
				EnrollActivity.isBound = "0";
			}
			activity.tab2Next();
		}
	}
}
