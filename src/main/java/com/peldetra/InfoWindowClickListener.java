/*
 * Handles a tap on a marker's info window. When the captured text view holds non-empty text, it
 * opens the route dialog toward the stored position, labelled with that text, and then hides the
 * info window. A null view or empty label does nothing.
 */
package com.peldetra;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

class InfoWindowClickListener implements View.OnClickListener {
    final MymapActivity.MarkerClickHandler owner;
    private final TextView textView;
    private final LatLng position;

    InfoWindowClickListener(MymapActivity.MarkerClickHandler markerclickhandler, TextView textview, LatLng latlng) {
        this.owner = markerclickhandler;
        textView = textview;
        position = latlng;
    }

    @Override
    public void onClick(View view) {
        if (textView != null && !textView.getText().toString().equals("")) {
            this.owner.activity.showRouteDialog(this.owner.activity, position, textView.getText().toString());
            this.owner.activity.baiduMap.hideInfoWindow();
        }
    }
}
