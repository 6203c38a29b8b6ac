/*
 * Opens the agency map screen with the current agency list, the list's scroll position and the
 * area name, or shows a no-network toast when offline.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.io.Serializable;

// 打开地图
class OpenMapClickListener implements View.OnClickListener {

    final TrainDetActivity activity;

    OpenMapClickListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
                    .show();
        } else {
            try {
                Intent intent = new Intent(activity,
                        AgencyMapActivity.class);
                // agencyItems is cast to Serializable. A list type that does not implement it
                // throws here, the empty catch swallows the exception, and the map does not open.
                intent.putExtra("agencyData",
                        (Serializable) activity.agencyItems);
                // The index of the first visible row is sent as a string, so row 5 travels as "5".
                intent.putExtra("firstItemIndex", activity.agencyList
                        .getFirstVisiblePosition() + "");
                intent.putExtra("title", "培训机构");
                intent.putExtra("areaName", activity.detailArea.getText());
                intent.putExtra("sign", "training_map");
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
