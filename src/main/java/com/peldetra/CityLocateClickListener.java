/*
 * Click on the located-city label: it saves the label's text as the city name and its tag as the
 * city id, returns the name with RESULT_OK, and finishes.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.learn.assisteducation.HomeActivity;

class CityLocateClickListener implements View.OnClickListener
{
	final com.peldetra.ChooseCityaActivity.CityAdapter owner;

	CityLocateClickListener(com.peldetra.ChooseCityaActivity.CityAdapter adapter,
			TextView cityTv) {
		this.owner = adapter;
		this.cityText = cityTv;
	}

	private final TextView cityText;

	@Override
	public void onClick(View v) {
		// Ignored while the label is empty or shows either fixed status text, so nothing is saved
		// before a city has been located.
		if (!cityText.getText().toString().equals("获取定位城市失败")
				&& !cityText.getText().toString().equals("")
				&& !cityText.getText().toString().equals("正在定位...")) {
			owner.activity.prefs.setCityName(cityText.getText().toString());
			owner.activity.prefs.setCityId(cityText.getTag().toString());
			Intent data = new Intent(owner.activity, HomeActivity.class);
			data.putExtra("cityName", cityText.getText().toString());
			owner.activity.setResult(Activity.RESULT_OK, data);
			owner.activity.finish();
		}
	}
}
