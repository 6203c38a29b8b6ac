/*
 * Runs after a sent-message load. It dismisses the loading dialog, ends the pull refresh, rebuilds
 * the adapter over sentNews and keeps the scroll near the newly loaded rows; exceptions are
 * printed.
 */
package com.learn.agency;

import com.peldetra.adapter.NewsSummaryAdapter;

class AgencyNewsRefreshTask implements Runnable {
  final AgencyNewsActivity activity;

  AgencyNewsRefreshTask(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
      activity.newsListView.stopRefresh();
      activity.updateSentEmptyView();
      // A page of 20 or more rows may have more behind it, so load-more stays enabled; a shorter
      // page turns it off.
      if (activity.pagedNews.size() >= 20) {
        activity.newsListView.setLoadMoreEnabled(true);
      } else {
        activity.newsListView.setLoadMoreEnabled(false);
      }
      activity.newsListView.setRefreshEnabled(true);
      activity.newsListView.setOnLoadMoreListener(activity);
      activity.newsAdapter = new NewsSummaryAdapter(activity, activity.sentNews);
      activity.newsListView.setAdapter(activity.newsAdapter);
      // The loader advances page after each fetch, so page is 2 right after the first page and the
      // list stays at the top.
      if (activity.page != 2) {
        if (activity.pagedNews != null) {
          // Scrolls to the row just before the appended ones: with 40 rows of which 20 are new,
          // row 19 is selected.
          activity.newsListView.setSelection(activity.sentNews.size() - activity.pagedNews.size() - 1);
        } else {
          activity.newsListView.setSelection(0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
