/*
 * UI-thread step after a class list load. It closes the loading dialog, updates the empty view and
 * binds classList to classListView through a new adapter that is also given the list view.
 * Exceptions are silently dropped.
 */
package com.peldetra;

import com.peldetra.adapter.TeacherClassAdapter;

class TeacherClassListRunnable implements Runnable {
    final TeacherClassActivity activity;

    TeacherClassListRunnable(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            activity.updateEmptyView();
            activity.classAdapter = new TeacherClassAdapter(activity, activity.classList, activity.classListView);
            activity.classListView.setAdapter(activity.classAdapter);
        } catch (Exception e) {
        }

    }
}
