/*
 * UI-thread step after the cities load: closes the loading dialog if one is shown, then renders
 * the cities.
 */
package com.peldetra;

class ChangeCityDismissTask implements Runnable
{
	final ChangeCityActivity owner;

	ChangeCityDismissTask(ChangeCityActivity activity) {
		this.owner = activity;
	}
	public void run() {
		if(owner.loadingDialog != null){
			owner.loadingDialog.dismiss();
		}
		owner.showCities();
	}
}
