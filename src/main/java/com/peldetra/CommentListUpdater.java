/*
 * Runnable posted after a comment page load. It dismisses the loading dialog, ends the
 * pull-to-refresh and appends the newly fetched pageItems to the accumulated commentItems. When
 * nothing has accumulated it shows the empty image. Otherwise it enables load-more only after a
 * full page and creates the adapter once, later only notifying it. It then scrolls so the reader
 * stays near the join between old and new rows.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.CommentListAdapter;
import com.peldetra.model.AgencyCommentInfo;

import java.util.ArrayList;

class CommentListUpdater implements Runnable {
    final MyCommentActivity activity;

    CommentListUpdater(MyCommentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.commentList.stopRefresh();
        try {
            // commentItems is created lazily so the first page has a list to append into. Later
            // pages add to the same list the adapter already holds, which is why
            // notifyDataSetChanged is enough on later runs.
            if (activity.commentItems == null) {
                activity.commentItems = new ArrayList<AgencyCommentInfo>();
            }
            if (activity.pageItems != null) {
                for (int i = 0; i < activity.pageItems.size(); i++) {
                    activity.commentItems.add(activity.pageItems.get(i));
                }
            }

            if (activity.commentItems == null || activity.commentItems.size() == 0) {
                activity.noneImage.setVisibility(View.VISIBLE);
            } else {
                // a full page of 20 means more comments may follow
                if (activity.pageItems != null && activity.pageItems.size() >= 20) {
                    activity.commentList.setLoadMoreEnabled(true);
                } else {
                    activity.commentList.setLoadMoreEnabled(false);
                }
                activity.commentList.setRefreshEnabled(true);
                // The activity itself serves as the load-more listener, so reaching the end
                // triggers its next page request.
                activity.commentList.setOnLoadMoreListener(activity);
                if (activity.commentAdapter == null) {
                    activity.commentAdapter = new CommentListAdapter(activity, activity.commentItems);
                    activity.commentList.setAdapter(activity.commentAdapter);
                } else {
                    activity.commentAdapter.notifyDataSetChanged();
                }

                // CommentLoadThread increments currentPage before posting this task, so a value of
                // 2 means the first page has just arrived and the list is left where it is.
                if (activity.currentPage != 2) {
                    if (activity.pageItems != null) {
                        // Selects the row just before the new page. With 20 old and 20 new items,
                        // the size is 40 and the index is 40 - 20 - 1 = 19.
                        activity.commentList
                                .setSelection(activity.commentItems.size() - activity.pageItems.size() - 1);
                    } else {
                        activity.commentList.setSelection(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
