/*
 * Worker thread that fetches the growth-track list into the activity and posts layoutRunnable to
 * the main handler. On failure it only dismisses the loading dialog and logs.
 */
package com.peldetra.parentcircle;

class MapLoadThread extends Thread {

	final GrowthTrackMapActivity activity;
	
	MapLoadThread(GrowthTrackMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		try {
			activity.growthList = activity.fetchTrackList();
			activity.mainHandler.post(activity.layoutRunnable);
		} catch (Exception e) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

}
