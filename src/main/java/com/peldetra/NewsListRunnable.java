/*
 * Runs on the UI thread once a page of sent messages is in newsList. It appends the page to the
 * accumulated sendedList, updates the empty view, enables load-more for full pages of 20 and sets
 * a fresh adapter. The final scroll position depends on the activity's page value.
 */
package com.peldetra;

import com.peldetra.adapter.NewsListAdapter2;
import com.peldetra.model.NewsBean;

import java.util.ArrayList;

class NewsListRunnable implements Runnable {

    final TeacherNewsActivity activity;

    NewsListRunnable(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            if (activity.sendedList == null) {
                activity.sendedList = new ArrayList<NewsBean>();
            }
            activity.newsListView.stopRefresh();
            for (int i = 0; i < activity.newsList.size(); i++) {
                activity.sendedList.add(activity.newsList.get(i));
            }

            activity.updateEmptyView();

            if (activity.newsList.size() >= 20) {
                activity.newsListView.setLoadMoreEnabled(true);
            } else {
                activity.newsListView.setLoadMoreEnabled(false);
            }
            activity.newsListView.setRefreshEnabled(false);
            activity.newsListView.setOnLoadMoreListener(activity);

            activity.newsAdapter =
                    new NewsListAdapter2(activity, activity.sendedList);
            activity.newsListView.setAdapter(activity.newsAdapter);

            // When page is 2 the list stays at the top; otherwise, for example, 60 accumulated
            // rows after a page of 20 select row 60 - 20 - 1 = 39.
            if (activity.page != 2) {
                if (activity.newsList != null) {

                    activity.newsListView.setSelection(activity.sendedList.size()
                            - activity.newsList.size() - 1);
                } else {
                    activity.newsListView.setSelection(0);
                }
            } else {
                activity.newsListView.setSelection(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
