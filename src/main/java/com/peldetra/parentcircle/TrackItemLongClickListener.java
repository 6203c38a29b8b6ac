/*
 * Selects a track for deletion on a long press. It stores the track's position and its
 * DES-encrypted record id, which DeleteTrackThread reads later, then shows the confirmation
 * dialog.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class TrackItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GrowthTrackListActivity activity;

    TrackItemLongClickListener(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        try {
            // The position indexes allTracks, so the long press must come from the list view
            // backed by that list.
            activity.extraYear = DesCipher.encrypt(activity.allTracks.get(position).getRecordId(),
                    "CHANGEME");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
