/*
 * Runnable that dismisses the loading dialog and opens the course dialog over classNames, which
 * RecipientLoadThread fills. Any exception is printed and otherwise ignored.
 */
package com.learn.agency;

class SendAnswerRunnable implements Runnable {
    final AgencyEditActivity activity;

    SendAnswerRunnable(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.showCourseDialog(this.activity.classNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
