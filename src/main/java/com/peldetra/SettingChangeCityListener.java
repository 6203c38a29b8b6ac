/*
 * Opens ChangeCityActivity on click, passing the currently shown city name as the "cityName"
 * extra. Without a network connection it shows a long toast instead and starts nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SettingChangeCityListener implements View.OnClickListener {
	SettingChangeCityListener(final SettingActivity settingactivity) {
		activity = settingactivity;
	}

	public void onClick(View view) {
		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, ChangeCityActivity.class);
			intent.putExtra("cityName", activity.cityNameTv.getText()
					.toString());
			activity.startActivity(intent);
		}
	}

	final SettingActivity activity;
}
