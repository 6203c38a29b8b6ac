/*
 * When run, scrolls the subject details scroll view back to its top-left corner.
 */
package com.peldetra;

class ScrollToTopRunnable implements Runnable {
    final SubjectDetailsActivity activity;

    ScrollToTopRunnable(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
