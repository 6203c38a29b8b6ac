/*
 * Pull-to-refresh callbacks for the teacher details questions: pulling down does nothing, and
 * pulling up calls loadQuestions to load more.
 */
package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final TeacherDetailsActivity activity;

    PullRefreshListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase view) {
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase view) {
        activity.loadQuestions();
    }
}
