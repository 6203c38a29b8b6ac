/*
 * Shows freshly loaded growth-track points on the Baidu map, on the UI thread. With points, it
 * centres on the first one and adds markers. An empty list is reported as no tracks for the
 * period, and a null list as a load failure. The timeline is re-rendered in each of these cases.
 */
package com.peldetra.parentcircle;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class MapTrackUpdateRunnable implements Runnable {
    final GrowthTrackMapActivity activity;

    MapTrackUpdateRunnable(GrowthTrackMapActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.growthList != null
                && activity.growthList.size() > 0) {
            activity.initialized = false;
            activity.addButton.setVisibility(View.VISIBLE);
            // The first point's latitude and longitude are strings parsed as doubles; a malformed
            // value throws out of run before the timeline is rendered.
            LatLng center = new LatLng(Double.parseDouble(activity.growthList
                    .get(0).getLatitude()),
                    Double.parseDouble(activity.growthList
                            .get(0).getLongitude()));
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom level 12 frames the first point, and markers for all points are added after the
            // animation starts.
            builder.target(center).zoom(12.0f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
            activity.addMarkers(activity.growthList);
        } else if (activity.growthList != null
                && activity.growthList.size() <= 0) {
            if (activity.needsFullRebuild) {
                activity.needsFullRebuild = true;
            }
            // When initialized is set, an empty result shows toastLayout instead of a toast. Both
            // branches clear the flag, so later empty results only show the toast.
            if (activity.initialized) {
                activity.initialized = false;
                activity.toastLayout.setVisibility(View.VISIBLE);
            } else {
                activity.initialized = false;
                Toast.makeText(activity, "该时间段没有轨迹信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (activity.needsFullRebuild) {
                activity.needsFullRebuild = true;
            }
            Toast.makeText(activity, "获取轨迹数据失败", Toast.LENGTH_SHORT).show();
        }
        // Errors from renderTimeline are printed rather than thrown, so the runnable still
        // finishes.
        try {
            activity.renderTimeline();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
