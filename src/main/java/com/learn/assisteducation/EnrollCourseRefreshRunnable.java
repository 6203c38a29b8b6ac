/*
 * Runnable that rebuilds the class details through fillClassInfo. Any exception is printed, so a
 * failure does not crash the posting thread.
 */
package com.learn.assisteducation;

class EnrollCourseRefreshRunnable implements Runnable {

    final EnrollCourseActivity activity;

    EnrollCourseRefreshRunnable(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.fillClassInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
