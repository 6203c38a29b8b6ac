package com.peldetra;

import java.util.ArrayList;

/**
 * Replaces activityList with the result of startSessionCheck, then posts updateTask to uiHandler.
 */
final class PiaoDetailLoadThread extends Thread {
	final ActivityPiaoDetailActivity activity;

	PiaoDetailLoadThread(ActivityPiaoDetailActivity activity) {
		this.activity =activity;
	}

	public void run() {
		super.run();
		activity.activityList=new ArrayList<>();
		activity.activityList.clear();
		activity.activityList=activity.startSessionCheck();
		activity.uiHandler.post(activity.updateTask);
	}
}
