/*
 * Background thread that fetches one page of comments into newComments, advances the page counter
 * and posts loadTask to the activity's handler for the UI update.
 */
package com.peldetra;

import java.util.ArrayList;

class CommentDetailLoadThread extends Thread {

    final CommentDetailActivity activity;

    CommentDetailLoadThread(CommentDetailActivity commentdetailactivity) {
        activity = commentdetailactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.newComments = new ArrayList();
            activity.newComments.clear();
            activity.startSessionCheck();
            activity.newComments = activity.requestComments();
            // The page counter advances only after requestComments returns; an exception skips
            // both the increment and the loadTask post.
            activity.page++;
            activity.loadHandler.post(activity.loadTask);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
