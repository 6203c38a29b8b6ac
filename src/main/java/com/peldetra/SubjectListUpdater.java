/*
 * Runnable posted after the course favorites load. It dismisses the loading dialog, refreshes the
 * empty state and binds subjectItems to a new CoursesAdapter kept in testAdapter. It then attaches
 * click and long-press listeners that reach the activity through this object.
 */
package com.peldetra;

import com.peldetra.adapter.CoursesAdapter;

class SubjectListUpdater implements Runnable {
    final MyCollectionsActivity activity;

    SubjectListUpdater(MyCollectionsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.updateSubjectEmptyState();
        activity.testAdapter = new CoursesAdapter(activity, activity.subjectItems);
        activity.subjectList.setAdapter(activity.testAdapter);
        activity.subjectList.setOnItemClickListener(new SubjectItemClickListener2(this));

        activity.subjectList.setOnItemLongClickListener(new SubjectItemLongClickListener(this));
    }
}
