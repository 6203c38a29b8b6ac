/*
 * Worker that runs one course query for the fragment. It then sends what = 1 to courseHandler,
 * whether the query succeeded or threw, so the dialog and the refresh state are cleared in both
 * cases.
 */
package com.learn.sch.agency;

import android.os.Message;

import java.util.ArrayList;

class CourseLoadThread extends Thread {

    final CourseListFragment owner;

    CourseLoadThread(CourseListFragment courseListFragment) {
    owner = courseListFragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            owner.courses = new ArrayList();
            owner.courses.clear();
            // Filters are read from the fragment when the thread runs; a null result from
            // fetchCourses reaches updateList as no new items.
            owner.courses = owner.fetchCourses(owner.areaId, owner.typeId,
                    owner.priceLow, owner.priceHigh, owner.numCost, owner.audition);
            
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
            }

            Message message = new Message();
            message.what = 1;
            owner.courseHandler.sendMessage(message);
        } catch (Exception e) {
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
            }
            Message message = new Message();
            message.what = 1;
            owner.courseHandler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
