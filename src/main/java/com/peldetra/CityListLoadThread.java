/*
 * Runs requestCities off the calling thread, stores the result in the owning activity's cities,
 * then posts loadTask through the activity's handler.
 */
package com.peldetra;

import java.util.ArrayList;

class CityListLoadThread extends Thread
{
	final ChangeCityActivity owner;

	CityListLoadThread(ChangeCityActivity activity) {
		this.owner = activity;
	}

	public void run() {
		super.run();
		try {
			owner.cities = new ArrayList<com.peldetra.model.AreaInfo>();
			owner.cities.clear();
			owner.cities = owner.requestCities();
			// Posted only after cities is assigned, so an exception in requestCities means
			// loadTask never runs.
			owner.handler.post(owner.loadTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
