/*
 * UI-thread step that dismisses the progress dialog only while reloadPending is set, and always
 * calls showQuestions afterwards.
 */
package com.peldetra;

class RefreshDataRunnable implements Runnable {

    final TeacherDetailsActivity activity;

    RefreshDataRunnable(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.reloadPending) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
        activity.showQuestions();
    }
}
