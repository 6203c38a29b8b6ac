/*
 * Shows the draft list on the UI thread. It parses the stored statusFilter text into draftList
 * with parseMessagesReverse, attaches a NewsListAdapter, and shows the second empty image when the
 * list is null or empty.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.NewsListAdapter;
import com.peldetra.utils.ApiClient;

class NewsLoadRunnable implements Runnable {

    final TeacherNewsActivity activity;

    NewsLoadRunnable(TeacherNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            activity.draftList =
                    new ApiClient().parseMessagesReverse(activity.statusFilter);

            NewsListAdapter adapter =
                    new NewsListAdapter(activity, activity.draftList);
            activity.draftListView.setAdapter(adapter);

            if (activity.draftList == null || activity.draftList.size() == 0) {
                activity.noneIvTwo.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.noneIvTwo.setVisibility(View.VISIBLE);
        }
    }
}
