package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.f {

    final TeacherDetailsActivity activity;

    PullRefreshListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase view) {
    }

    // 上拉加载更多
    @Override
    public void b(PullToRefreshBase view) {
        activity.loadQuestions();
    }
}
