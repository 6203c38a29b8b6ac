/*
 * Opens a detail screen for the tapped row by reading that row's activity id from the owning
 * activity's moreItems list and passing it as the "activityId" extra.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityPiaoItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityPiaoDetailActivity activity;

    ActivityPiaoItemClickListener(ActivityPiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intentDetail = new Intent(activity, ActivityPiaoDetailActivity.class);
        // The position is used unshifted as the moreItems index, unlike the news list listeners,
        // which subtract one.
        intentDetail.putExtra("activityId", activity.moreItems.get(position).getActivityId());
        activity.startActivity(intentDetail);
    }
}
