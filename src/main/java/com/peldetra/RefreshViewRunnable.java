/*
 * UI-thread step that dismisses the loading dialog only when needsRefresh is set, then redraws the
 * comments through showComments.
 */
package com.peldetra;

class RefreshViewRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    RefreshViewRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.needsRefresh && activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.showComments();
    }
}
