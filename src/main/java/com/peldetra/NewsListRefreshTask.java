/*
 * Runs on the handler's thread after a message page arrives. It closes the progress dialog, ends
 * the load-more state, appends newsItems to inItems, and rebuilds the adapter over the whole
 * accumulated list. Any exception is swallowed.
 */
package com.peldetra;

import com.peldetra.adapter.PersonNewsAdapter;

class NewsListRefreshTask implements Runnable {
    final NewsActivity activity;

    NewsListRefreshTask(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public void run() {

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        activity.newsList.stopLoadMore();
        try {
            if (activity.newsItems != null && activity.newsItems.size() > 0) {
                for (int i = 0; i < activity.newsItems.size(); i++) {
                    activity.inItems.add(activity.newsItems.get(i));
                }
            }

            activity.updateNewsEmpty();
            // A page of 20 or more items enables load-more. For example, 20 items enables it,
            // while 7 marks the last page and disables it.
            if (activity.newsItems.size() >= 20) {
                activity.newsList.setLoadMoreEnabled(true);
            } else {
                activity.newsList.setLoadMoreEnabled(false);
            }
            activity.newsList.setRefreshEnabled(false);
            // The activity is registered as the load-more listener each time, and a new
            // PersonNewsAdapter replaces the old one.
            activity.newsList.setOnLoadMoreListener(activity);
            activity.inboxAdapter = new PersonNewsAdapter(activity, activity.inItems, activity.inCountText);
            activity.newsList.setAdapter(activity.inboxAdapter);

            // Skipped when newsPage is 2. Otherwise the list jumps to the row just before the new
            // items. For example, 40 total minus 20 new minus 1 gives position 19.
            if (activity.newsPage != 2) {
                if (activity.newsItems != null)
                    activity.newsList.setSelection(activity.inItems.size() - activity.newsItems.size() - 1);
                else
                    activity.newsList.setSelection(0);
            }
        } catch (Exception e) {
        }
    }
}
