/*
 * Handles a city tap: stores the chosen city's name and id in userStore, returns the name to the
 * caller as the cityName extra with RESULT_OK, and closes the screen.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChangeCityItemClickListener implements AdapterView.OnItemClickListener
{
	final ChangeCityActivity owner;

	ChangeCityItemClickListener(ChangeCityActivity activity) {
		this.owner = activity;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		owner.userStore.setCityName(owner.cities.get(position).getName());
		owner.userStore.setCityId(owner.cities.get(position).getId());
		Intent data = new Intent();
		data.putExtra("cityName", owner.cities.get(position).getName());
		owner.setResult(Activity.RESULT_OK, data);
		owner.finish();
	}
}
