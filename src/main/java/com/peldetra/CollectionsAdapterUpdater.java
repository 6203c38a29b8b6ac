/*
 * Runs on the UI thread once collected agencies are loaded: it closes the loading dialog, updates
 * the empty state and builds a new list adapter from agencyItems. Both item listeners receive this
 * object and reach the activity through it.
 */
package com.peldetra;

import com.peldetra.adapter.AgencyListAdapter3;

class CollectionsAdapterUpdater implements Runnable {
    final MyCollectionsActivity activity;

    CollectionsAdapterUpdater(MyCollectionsActivity mycollectionsactivity) {
        activity = mycollectionsactivity;
    }

    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.updateAgencyEmptyState();
        // A new adapter is created on each run instead of notifying the old one.
        activity.teacherAdapter = new AgencyListAdapter3(activity, activity.agencyItems);
        activity.agencyList.setAdapter(activity.teacherAdapter);
        activity.agencyList.setOnItemClickListener(new CollectionItemClickListener(this));
        activity.agencyList.setOnItemLongClickListener(new CollectionItemLongClickListener(this));
    }
}
