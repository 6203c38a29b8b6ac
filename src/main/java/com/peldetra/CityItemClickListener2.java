/*
 * Applies an area chosen from the popup list. Its name goes into the city label or the area label,
 * depending on searchType. The popup then closes and the search restarts from page 1.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener2 implements AdapterView.OnItemClickListener{

	final MymapActivity activity;
	
	CityItemClickListener2(MymapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		activity.areaId = activity.areaItems.get(position).getAreaId();
		
		String areaText = activity.areaItems.get(position).getAreaName();
		
		// Any other searchType leaves both labels unchanged, but areaId is still stored and the
		// search still reruns.
		if(activity.searchType.equals("map_city_tv")){
			activity.cityText.setText(""+areaText);
		} else if(activity.searchType.equals("map_area_btn")) {
			// The area label keeps at most four characters. For example, a six-character name
			// shows its first four.
			if(areaText.length() >= 4){
				String area = areaText.substring(0, 4);
				activity.areaText.setText(area+"");
			} else {
				activity.areaText.setText(areaText+"");
			}
		}
		
		activity.popupWindow.dismiss();
		// The page and results are reset before SearchTask runs.
		activity.page=1;
		if(activity.agencies != null){
			activity.agencies.clear();
		}
		activity.baiduMap.clear();
		activity.new SearchTask().execute();
	}

	}
