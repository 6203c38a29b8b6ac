/*
 * Reloads comments in the background. It refreshes the count, replaces the comments list with a
 * freshly fetched one, advances pageIndex and posts postTask to the UI thread. Any exception is
 * silently dropped, and postTask is then not posted.
 */
package com.peldetra;

class ListReloadThread extends Thread {
    final SubjectDetailsActivity activity;

    ListReloadThread(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();

        try {
            activity.fetchCommentCount();
            if (activity.comments != null) {
                activity.comments.clear();
            }
            activity.comments = activity.fetchComments();
            ++activity.pageIndex;
            activity.postHandler.post(activity.postTask);
        } catch (Exception e) {
        }

    }
}
