/*
 * Hides any open info window when a plain spot on the map is tapped.
 */
package com.peldetra;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener2 implements BaiduMap.OnMapClickListener {
    final AgencyMapActivity activity;

    MapClickListener2(AgencyMapActivity agencymapactivity) {
        activity = agencymapactivity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mappoi) {
        // Returning false leaves point-of-interest taps unhandled by this listener.
        return false;
    }

    @Override
    public void onMapClick(LatLng latlng) {
        activity.baiduMap.hideInfoWindow();
    }
}
