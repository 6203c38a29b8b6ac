package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SubjectPullListener implements PullToRefreshBase.f {
    final SubjectDetailsActivity activity;

    SubjectPullListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void a(PullToRefreshBase refreshView) {
    }

    public void b(PullToRefreshBase refreshView) {
        activity.refreshComments();
    }
}
