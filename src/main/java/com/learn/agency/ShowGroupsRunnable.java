/*
 * Runnable that dismisses the loading dialog and opens the class dialog over systemList, which
 * GroupLoadThread fills. Any exception is swallowed without a trace.
 */
package com.learn.agency;

class ShowGroupsRunnable implements Runnable {
    final AgencyEditActivity activity;

    ShowGroupsRunnable(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            this.activity.showClassDialog(this.activity.systemList);
        } catch (Exception e) {
        }
    }
}
