/*
 * Handles clicks on the route dialog's driving, transit and walking buttons. When a start point is
 * known it runs startSessionCheck, hides the list container, and requests the chosen mode's route
 * from startNode to endNode. It then closes the route and loading dialogs. Without a start point
 * it only shows a toast saying the device has no current location.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;

class RoutePlanClickListener implements android.view.View.OnClickListener {
    final AgencyMapActivity activity;

    RoutePlanClickListener(AgencyMapActivity agencymapactivity) {
        activity = agencymapactivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startNode != null) {
            activity.startSessionCheck();
            activity.listContainer.setVisibility(View.GONE);
            // Set only for a transit request whose two ends are under 500 metres apart, so the
            // walking hint is shown after the dialogs close.
            boolean nearby = false;
            switch (v.getId()) {
                case R.id.drive:
                    try {
                        // Errors from any of the three searches are printed and not shown to the
                        // user.
                        activity.routeSearch.drivingSearch((new DrivingRoutePlanOption())
                                .from(activity.startNode).to(activity.endNode));
                    } catch (Exception exception1) {
                        exception1.printStackTrace();
                    }
                    break;
                case R.id.transit:
                    double distance = DistanceUtil.getDistance(activity.startNode.getLocation(),
                            activity.endNode.getLocation());
                    // For example, ends 320 m apart skip the transit search entirely, while ends
                    // 800 m apart send the request.
                    if (distance < 500D) {
                        nearby = true;
                    } else {
                        try {
                            // Transit search is limited to the single city fixed in the option,
                            // whatever the endpoints are.
                            activity.routeSearch.transitSearch((new TransitRoutePlanOption()).
                                    from(activity.startNode).city("西安").to(activity.endNode));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    break;
                case R.id.walk:
                    try {
                        activity.routeSearch.walkingSearch((new WalkingRoutePlanOption())
                                .from(activity.startNode).to(activity.endNode));
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
            }

            if (activity.routeDialog != null) {
                activity.routeDialog.dismiss();
            }

            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            if (nearby) {
                Toast.makeText(activity,
                        "起终点距离很近，请查询步行路线", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity,
                    "设备未定位到当前位置", Toast.LENGTH_LONG).show();
        }
    }
}
