/*
 * Thread that does no work beyond posting draftRunnable to draftHandler, so the draft step runs on
 * that handler's thread.
 */
package com.learn.agency;

class EditPostThread extends Thread {
    final AgencyEditActivity activity;

    EditPostThread(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        this.activity.draftHandler.post(this.activity.draftRunnable);
    }
}
