/*
 * Opens ActivityDetailActivity for the tapped row of the activity's activities list. That item's
 * activity id, status and activity type go along as the extras "activityId", "status" and
 * "Actype".
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ActivityItem;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final AgencyDetailsActivity activity;
    ActivityItemClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent detailIntent = new Intent(activity, ActivityDetailActivity.class);
        // pos indexes activities directly, so the list must match the adapter's rows in order and
        // length, or get(pos) reads the wrong item or throws.
        detailIntent.putExtra("activityId", ((ActivityItem) activity.activities.get(pos)).getActivityId());
        detailIntent.putExtra("status", ((ActivityItem) activity.activities.get(pos)).getStatus());
        detailIntent.putExtra("Actype", ((ActivityItem) activity.activities.get(pos)).getActivityType());
        activity.startActivity(detailIntent);
    }
}
