/*
 * Pull-to-refresh hooks for the information list. Pulling down starts over, and pulling up loads
 * more.
 */
package com.peldetra;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InformationsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final InformationsActivity activity;

    InformationsRefreshListener(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        if (activity.informationList != null)
            activity.informationList.clear();
        if (activity.pageResults != null)
            activity.pageResults.clear();
        activity.pageNumber = 1;
        activity.loadInformations();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        activity.loadInformations();
    }
}
