/*
 * Builds a new type-list adapter from typeItems and the current allTypeLabel and attaches it to
 * typeListView. It touches views, so it must run on the UI thread.
 */
package com.peldetra;

import com.peldetra.adapter.InformationTypeAdapter;

class InformationsAdapterUpdater implements Runnable {
    final InformationsActivity activity;

    InformationsAdapterUpdater(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public void run() {
        activity.typeAdapter = new InformationTypeAdapter(activity, activity.typeItems, activity.allTypeLabel);
        activity.typeListView.setAdapter(activity.typeAdapter);
    }


}
