/*
 * Writes commentCount into the comment-count label, followed by a fixed suffix, on the UI thread.
 */
package com.peldetra;

class CommentCountUpdater implements Runnable {
    final AgencyDetailsActivity activity;

    CommentCountUpdater(AgencyDetailsActivity agencydetailsactivity) {
        activity = agencydetailsactivity;
    }

    @Override
    public void run() {
        activity.commentNum.setText("" + activity.commentCount + "人点评");
    }
}
