/*
 * Handles a tap in the county list by saving the chosen area to the session and reopening
 * SettingActivity with a display name. Entry 0 of cities is the city itself and later entries are
 * its counties, in the order CountyLoadThread adds them.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.AreaInfo;

class CountyItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final CountyActivity activity;

    CountyItemClickListener(CountyActivity countyactivity) {
        activity = countyactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Finishes the static AreaActivity.instance first, so that reference must be set when an
        // item is tapped.
        AreaActivity.instance.finish();
        // Position 0 picks the city alone, for example the name "A" and entry 0's id. Position 2
        // gives "A,C" and the id of entry 2.
        if (position == 0) {
            activity.resultText = ((AreaInfo) activity.cities.get(0)).getName();
            activity.session.setAreaId(((AreaInfo) activity.cities.get(0)).getId());
        } else {
            activity.resultText = (new StringBuilder(String.valueOf(((AreaInfo) activity.cities.get(0)).getName()))).append(",").append(((AreaInfo) activity.cities.get(position)).getName()).toString();
            activity.session.setAreaId(((AreaInfo) activity.cities.get(position)).getId());
        }
        System.out.println((new StringBuilder("areaID")).append(activity.session.getAreaId()).toString());
        activity.session.setCityName(((AreaInfo) activity.cities.get(0)).getName());
        activity.session.setCountyName(((AreaInfo) activity.cities.get(position)).getName());
        Intent intent = new Intent(activity, com.peldetra.SettingActivity.class);
        intent.putExtra("CityName", activity.resultText);
        // CLEAR_TOP brings back an existing SettingActivity and removes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
