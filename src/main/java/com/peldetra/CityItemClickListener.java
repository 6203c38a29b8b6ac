/*
 * Per-row click handler built by CityAdapter with one city's name and code: it saves both to the
 * activity's prefs, then returns the name as the cityName extra with RESULT_OK before closing.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CityItemClickListener implements View.OnClickListener
{
	final com.peldetra.ChooseCityaActivity.CityAdapter owner;

	CityItemClickListener(com.peldetra.ChooseCityaActivity.CityAdapter adapter,
			String cityName, String cityCode) {
		this.owner = adapter;
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	/**
	 * Captured when the row is bound, so each row keeps its own city.
	 */
	private final String cityName;
	private final String cityCode;

	public void onClick(View v) {

		owner.activity.prefs.setCityName(cityName);
		owner.activity.prefs.setCityId(cityCode);
		System.out.println("城市定位id===" + cityCode);
		Intent data = new Intent();
		data.putExtra("cityName", cityName);
		owner.activity.setResult(Activity.RESULT_OK, data);
		owner.activity.finish();
	}
}
