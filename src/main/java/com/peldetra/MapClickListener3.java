/*
 * Map click listener for MymapActivity. A tap on the map hides any open info window. POI taps
 * return false, so they are not consumed.
 */
package com.peldetra;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图点击监听器
 */
class MapClickListener3 implements BaiduMap.OnMapClickListener {

    final MymapActivity activity;

    MapClickListener3(MymapActivity mymapActivity) {
        activity = mymapActivity;
    }

    //处理地图上有的点标记被点击的事件
    @Override
    public boolean onMapPoiClick(MapPoi mappoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
        activity.baiduMap.hideInfoWindow();
    }
}
