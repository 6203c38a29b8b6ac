/*
 * Starts a route search from startNode to endNode for whichever button was clicked: drive, transit
 * or walk. It shows loading, hides mainLayout, and calls the matching routeSearch method, which
 * reports its result separately. It then closes the route and pending dialogs. With no startNode,
 * it closes the loading dialog and toasts that the device has not found its location.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 路线监听器
 */
class RouteClickListener implements View.OnClickListener {
    final MymapActivity activity;

    RouteClickListener(MymapActivity mymapActivity) {
        activity = mymapActivity;
    }

    @Override
    public void onClick(View v) {

        if (activity.startNode != null) {

            activity.showLoading();
            //不同的路径规划要用不同的步骤：驾车 公交
            activity.mainLayout.setVisibility(View.GONE);

            boolean tag = false;

            switch (v.getId()) {
                case R.id.drive:
                    try {
                        // Drive and walk searches are wrapped in try blocks, so an exception only
                        // prints a trace and the dialogs below are still closed.
                        activity.routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(activity.startNode).to(activity.endNode));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case R.id.transit:
                    // Endpoints closer than 500.0, as measured by DistanceUtil.getDistance, start
                    // no transit search. For example, 320 sets tag and leads to a toast suggesting
                    // a walking route, while 1200 searches normally.
                    if (DistanceUtil.getDistance(activity.startNode.getLocation(), activity.endNode.getLocation()) < 500.0) {
                        tag = true;
                    } else {
                        // Transit planning needs a city, and this one is fixed to the "西安" string.
                        activity.routeSearch.transitSearch((new TransitRoutePlanOption()).from(activity.startNode).city("西安").to(activity.endNode));
                    }
                    break;
                case R.id.walk:
                    try {
                        activity.routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(activity.startNode).to(activity.endNode));
                    } catch (Exception exception1) {
                        exception1.printStackTrace();
                    }
                    break;

            }

            if (activity.routeDialog != null) {
                activity.routeDialog.dismiss();
            }
            if (activity.pendingDialog != null) {
                activity.pendingDialog.dismiss();
            }
            // No search runs in the short-distance case, so the loading dialog is closed here
            // along with the toast.
            if (tag) {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, "起终点距离很近，请查询步行路线", Toast.LENGTH_LONG).show();
            }

        } else {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            Toast.makeText(activity, "设备未定位到当前位置", Toast.LENGTH_LONG).show();
        }
    }
}
