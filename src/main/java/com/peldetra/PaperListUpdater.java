/*
 * Runnable posted after the paper favorites load. It dismisses the loading dialog, refreshes the
 * empty state and binds testItems to a new TestPaperListAdapter kept in subjectAdapter. It then
 * attaches click and long-press listeners, which reach the activity through this object.
 */
package com.peldetra;

import com.peldetra.adapter.TestPaperListAdapter;

class PaperListUpdater implements Runnable {
    final MyCollectionsActivity activity;

    PaperListUpdater(MyCollectionsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.updateTestEmptyState();
        activity.subjectAdapter = new TestPaperListAdapter(activity, activity.testItems);
        activity.testList.setAdapter(activity.subjectAdapter);
        activity.testList.setOnItemClickListener(new PaperItemClickListener(this));

        activity.testList.setOnItemLongClickListener(new PaperItemLongClickListener(this));
    }
}
