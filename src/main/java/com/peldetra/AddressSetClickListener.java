/*
 * Opens the route-plan dialog for the stored location when the info-window view is clicked, using
 * the view's text as the address label, and then hides the map's info window.
 */
package com.peldetra;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

class AddressSetClickListener implements View.OnClickListener {
    final AgencyMapActivity activity;
    private final TextView textView;
    private final LatLng location;

    AddressSetClickListener(AgencyMapActivity agencymapactivity, TextView textview, LatLng latlng) {
        activity = agencymapactivity;
        textView = textview;
        location = latlng;
    }

    @Override
    public void onClick(View v) {
        // A null view or empty text makes the click do nothing, so the info window stays open.
        if (textView == null || textView.getText().toString().equals("")) {
            return;
        } else {
            activity.showRoutePlanDialog(activity, location, textView.getText().toString());
            activity.baiduMap.hideInfoWindow();
            return;
        }
    }
}
