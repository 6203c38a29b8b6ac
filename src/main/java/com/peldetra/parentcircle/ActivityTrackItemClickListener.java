/*
 * Opens GrowthTrackDialog for the tapped row. The row position goes in as "Index", and the whole
 * activity.selfTracks list, wrapped in a TrackListHolder, goes in as "List".
 */
package com.peldetra.parentcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TrackListHolder;

class ActivityTrackItemClickListener implements AdapterView.OnItemClickListener {
    final GrowthTrackListActivity activity;

    ActivityTrackItemClickListener(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GrowthTrackDialog.class);
        // The position is used as an index into selfTracks, so this listener only finds the right
        // item on a list view whose adapter shows that same list in the same order.
        intent.putExtra("Index", position);
        TrackListHolder listholder = new TrackListHolder();
        listholder.setList(activity.selfTracks);
        intent.putExtra("List", listholder);
        activity.startActivity(intent);
    }
}
