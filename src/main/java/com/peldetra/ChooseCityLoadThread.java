/*
 * Background load of grouped cities through loadCityList; the first group's cities become
 * allCities before refreshRunnable is posted to redraw. Any failure, including an empty result, is
 * only printed, and nothing is posted.
 */
package com.peldetra;

import java.util.ArrayList;

class ChooseCityLoadThread extends Thread
{
	final ChooseCityaActivity owner;

	ChooseCityLoadThread(ChooseCityaActivity activity) {
		this.owner = activity;
	}
	public void run() {
		super.run();
		try {
			owner.cityList = new ArrayList<com.peldetra.model.CityGroup>();
			owner.cityList.clear();
			owner.cityList = owner.loadCityList();
			owner.allCities = new ArrayList<com.peldetra.model.AreaInfo>();
			owner.allCities.clear();
			owner.allCities = owner.cityList.get(0).getCities();
			owner.handler.post(owner.refreshRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
