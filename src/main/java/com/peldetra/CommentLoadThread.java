/*
 * Background worker that fetches one page of comments from the given url and records the refresh
 * time in the session. It then replaces pageItems with the parsed page, advances currentPage and
 * posts commentTask for the list update.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

import java.util.Date;

class CommentLoadThread extends Thread {
    final MyCommentActivity activity;

    private final String url;

    CommentLoadThread(MyCommentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        super.run();
        String msg = new ApiClient().httpGetText(url);
        activity.session.setCommentRefreshTime(activity.dateFormat.format(new Date()));
        if (activity.pageItems != null) {
            activity.pageItems.clear();
        }
        activity.pageItems = new ApiClient().parseAgencyComments(msg);
        // currentPage is bumped before the post, so the posted task already sees the new page
        // number.
        activity.currentPage = activity.currentPage + 1;
        activity.commentHandler.post(activity.commentTask);
    }
}
