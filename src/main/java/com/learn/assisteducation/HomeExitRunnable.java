/*
 * Broadcasts the banner-update action, then unregisters a location listener from the activity's
 * location client and stops the client.
 */
package com.learn.assisteducation;

import android.content.Intent;

class HomeExitRunnable implements Runnable {
	final HomeActivity activity;

	HomeExitRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction("com.peldetra.updateBanner");
		activity.sendBroadcast(intent);
		activity.locationClient.unRegisterLocationListener(activity.new LocationReceiver());
		activity.locationClient.stop();
	}
}
