/*
 * Runs on the UI thread after LiveLoadThread stores a response. It parses one page of questions
 * into overList, appends that page to the accumulated overListItems and sets a new adapter over
 * all of them. It toggles the empty image only while tabMode is 1, and enables load-more when the
 * page is full. After the first page it scrolls back near the join between old and new rows.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.QuestionAdapter;
import com.peldetra.model.Question;
import com.peldetra.utils.ApiClient;

import java.util.ArrayList;

class LiveListLoadRunnable implements Runnable {

    final TeacherLiveActivity activity;

    LiveListLoadRunnable(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // Emptying the old page leaves overListItems intact, because that is a separate list
        // already holding the same entries.
        if (activity.overList != null) {
            activity.overList.clear();
        }
        activity.overListView.stopRefresh();

        activity.overList = new ApiClient().parseQuestionList(activity.response);
        if (activity.overListItems == null) {
            activity.overListItems = new ArrayList<Question>();
        }
        for (int i = 0; i < activity.overList.size(); i++) {
            activity.overListItems.add(activity.overList.get(i));
        }

        activity.overAdapter = new QuestionAdapter(activity, activity.overListItems,
                activity.userSession.getUserId(), activity.tabMode);
        activity.overListView.setAdapter(activity.overAdapter);

        if (activity.tabMode == 1) {
            if (activity.overListItems == null ||
                    activity.overListItems.size() <= 0) {
                activity.overListView.setVisibility(View.GONE);
                activity.noneIv.setVisibility(View.VISIBLE);
            } else {
                activity.overListView.setVisibility(View.VISIBLE);
                activity.noneIv.setVisibility(View.GONE);
            }
        }

        // Twenty rows marks a full page, so load-more stays on; refresh is disabled in both
        // branches.
        if (activity.overList.size() >= 20) {
            activity.overListView.setLoadMoreEnabled(true);
            activity.overListView.setRefreshEnabled(false);
            activity.overListView.setOnLoadMoreListener(activity);
        } else {
            activity.overListView.setLoadMoreEnabled(false);
            activity.overListView.setRefreshEnabled(false);
            activity.overListView.setOnLoadMoreListener(activity);
        }

        try {
            // For example, 40 accumulated items after a second page of 20 select row 40 - 20 - 1 =
            // 19; an empty page selects the top.
            if (activity.answeredPage != 1) {
                if (activity.overList.size() != 0) {
                    activity.overListView.setSelection
                            (activity.overListItems.size() - activity.overList.size() - 1);

                } else {
                    activity.overListView.setSelection(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
