/*
 * Posted after comments load, it dismisses any progress dialog and then has the activity rebuild
 * its list through updateList.
 */
package com.peldetra;

class CommentDetailRefreshRunnable implements Runnable {

    final CommentDetailActivity activity;

    CommentDetailRefreshRunnable(CommentDetailActivity commentdetailactivity) {
        activity = commentdetailactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        activity.updateList();
    }
}
