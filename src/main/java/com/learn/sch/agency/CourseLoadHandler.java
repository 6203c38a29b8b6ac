/*
 * Completion handler for course loads: whatever the message code, it dismisses the owner's dialog,
 * ends the pull-to-refresh state and lets updateList render the batch.
 */
package com.learn.sch.agency;

import android.os.Handler;
import android.os.Message;

class CourseLoadHandler extends Handler {
    final CourseListFragment owner;

    CourseLoadHandler(CourseListFragment courseListFragment) {
        owner = courseListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }

        owner.courseList.stopRefresh();
        owner.updateList();
    }
}
