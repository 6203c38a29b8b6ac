/*
 * UI-thread step after the cities load: dismisses any loading dialog, then calls showCityList.
 */
package com.peldetra;

class CityPickRunnable implements Runnable
{
	final ChooseCityaActivity owner;

	CityPickRunnable(ChooseCityaActivity activity) {
		this.owner = activity;
	}

	public void run() {

		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		owner.showCityList();
	}
}
