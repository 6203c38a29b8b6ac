/*
 * Map listener that hides any open info window when the map itself is tapped. Taps on a point of
 * interest return false and are left unhandled here.
 */
package com.peldetra.parentcircle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	final GrowthTrackMapActivity activity;
	
	MapClickListener(GrowthTrackMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		activity.baiduMap.hideInfoWindow();
	}
	
}
