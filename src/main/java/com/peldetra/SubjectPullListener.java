/*
 * Pull-to-refresh callbacks for the subject details screen: pulling up loads more comments through
 * refreshComments, while pulling down does nothing.
 */
package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SubjectPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final SubjectDetailsActivity activity;

    SubjectPullListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.refreshComments();
    }
}
