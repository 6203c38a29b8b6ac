/*
 * Closes the loading dialog, then shows the section named by category. "courses", "teacher",
 * "answer" and "activity" each call their own show method, and any other value only closes the
 * dialog.
 */
package com.peldetra;

class TabDispatchRunnable implements Runnable {
    final AgencyDetailsActivity activity;
    TabDispatchRunnable(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.category.equals("courses")) {
            activity.showCourses();
        } else if (activity.category.equals("teacher")) {
            activity.showTeachers();
        } else if (activity.category.equals("answer")) {
            activity.showAnswers();
        } else if (activity.category.equals("activity")) {
            activity.showActivities();
        }
    }
}
