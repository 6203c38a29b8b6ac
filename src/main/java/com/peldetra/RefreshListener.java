/*
 * Pull-to-refresh handler in which only the pull-up gesture does work, calling reloadAgency;
 * pulling down has an empty handler.
 */
package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final AgencyDetailsActivity activity;
    RefreshListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
    }
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        activity.reloadAgency();
    }
}
