/*
 * Reloads the home fragment's banners, recommendations and news when the user pulls the list down,
 * while pulling up does nothing.
 */
package com.learn.sch.agency;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final HomeFragment fragment;

    PullRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.fragment.loadBanners();
        this.fragment.loadRecommendData();
        this.fragment.loadNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
