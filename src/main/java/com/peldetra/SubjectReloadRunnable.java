/*
 * UI-thread step after the subject details load. It closes the loading dialog, then binds the
 * class details, refreshes the comments and binds the subject views, in that order. Any exception
 * is dropped silently.
 */
package com.peldetra;

class SubjectReloadRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    SubjectReloadRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.bindClassDetails();
            activity.refreshComments();
            activity.bindSubjectViews();
        } catch (Exception e) {
        }

    }
}
