/*
 * Connects the pull-to-refresh list to loading. Pulling down clears both lists and restarts at
 * page 1; pulling up calls loadActivities with the current page to load more.
 */
package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新与上拉加载监听
 * 
 */
class PreferentialRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ActivityPreferentialActivity activity;

    PreferentialRefreshListener(ActivityPreferentialActivity activityPreferential) {
        activity = activityPreferential;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (activity.activities != null) {
            activity.activities.clear();
        }
        if (activity.emptyActivities != null) {
            activity.emptyActivities.clear();
        }
        // Reset before loading so that the reload begins at the first page.
        activity.page = 1;
        activity.loadActivities();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.loadActivities();
    }
}
