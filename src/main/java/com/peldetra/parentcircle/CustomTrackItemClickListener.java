/*
 * Opens GrowthTrackDialog for the tapped row. The row position goes in as "Index", and the whole
 * activity.allTracks list, wrapped in a TrackListHolder, goes in as "List".
 */
package com.peldetra.parentcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TrackListHolder;

class CustomTrackItemClickListener implements AdapterView.OnItemClickListener {
    final GrowthTrackListActivity activity;

    CustomTrackItemClickListener(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GrowthTrackDialog.class);
        // The position indexes allTracks, so this listener only finds the right item on the list
        // view backed by that same list.
        intent.putExtra("Index", position);
        TrackListHolder listholder = new TrackListHolder();
        listholder.setList(activity.allTracks);
        intent.putExtra("List", listholder);
        activity.startActivity(intent);
    }
}
