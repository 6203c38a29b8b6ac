/*
 * When online, opens AgencyMapActivity for the agency shown in AgencyDetailsActivity. It copies
 * location, name, address, phone and id from the first agencyData entry into a new AgencyInfo.
 * That object goes in a one-item list passed as the "agencyData" extra, together with a title and
 * the "detail_map" sign.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MapClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    MapClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT)
                    .show();
        } else {
            try {
                // A new object is built rather than passing the entry itself, so only these six
                // fields go into the intent.
                List<AgencyInfo> mapInfos = new ArrayList();
                mapInfos.clear();
                AgencyInfo mapInfo = new AgencyInfo();
                mapInfo.setLatitude(((AgencyInfo) activity.agencyData.get(0)).getLatitude());
                mapInfo.setLongitude(((AgencyInfo) activity.agencyData.get(0)).getLongitude());
                mapInfo.setAgencyName(((AgencyInfo) activity.agencyData.get(0)).getAgencyName());
                mapInfo.setAddress(((AgencyInfo) activity.agencyData.get(0)).getAddress());
                mapInfo.setPhone(((AgencyInfo) activity.agencyData.get(0)).getPhone());
                mapInfo.setAgencyId(((AgencyInfo) activity.agencyData.get(0)).getAgencyId());
                mapInfos.add(mapInfo);
                Intent mapIntent = new Intent(activity, AgencyMapActivity.class);
                // The cast needs the list object to be Serializable, which ArrayList is.
                mapIntent.putExtra("agencyData", (Serializable) mapInfos);
                mapIntent.putExtra("title", "机构地图");
                mapIntent.putExtra("sign", "detail_map");
                activity.startActivity(mapIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
