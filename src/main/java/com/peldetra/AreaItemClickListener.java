/*
 * Handles a tap on an area in the list. When the network is up it saves the chosen area's id and
 * name in the session and marks the area as changed. It then broadcasts a banner-update action
 * through the home screen and opens the county list with this area's id as parent.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.AreaInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class AreaItemClickListener implements AdapterView.OnItemClickListener{
    final AreaActivity activity;

    AreaItemClickListener(AreaActivity areaactivity) {
        activity = areaactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Without a network connection only a toast is shown, and the session is left unchanged.
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            String s = ((AreaInfo) activity.zones.get(i)).getId();
            activity.session.setAreaId(s);
            activity.session.setAreaName(((AreaInfo) activity.zones.get(i)).getName());
            activity.session.setAreaChanged(true);
            Intent intent = new Intent();
            intent.setAction("com.peldetra.updateBanner");
            HomeActivity.instance.sendBroadcast(intent);
            Intent countyIntent = new Intent(activity, CountyActivity.class);
            countyIntent.putExtra("parentID", s);
            // Forwards the "name" extra from the intent that launched this screen.
            countyIntent.putExtra("name", activity.getIntent().getExtras().getString("name"));
            activity.startActivity(countyIntent);
        }
    }
}
