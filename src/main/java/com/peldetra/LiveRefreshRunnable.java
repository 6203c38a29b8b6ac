/*
 * Runs on the UI thread after a background fetch stores a response. It parses one page into
 * answerList, appends it to the accumulated removedItems, installs a new adapter over all rows,
 * toggles the empty image and enables load-more for full pages. The whole body sits in one try
 * block, so any failure is printed and the screen stays as far as it got.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.QuestionAdapter;
import com.peldetra.model.Question;
import com.peldetra.utils.ApiClient;

import java.util.ArrayList;

class LiveRefreshRunnable implements Runnable {

    final TeacherLiveActivity activity;

    LiveRefreshRunnable(TeacherLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.answerListView.stopRefresh();
            // Emptying the previous page leaves removedItems untouched, because it is a separate
            // list that already holds those entries.
            if (activity.answerList != null) {
                activity.answerList.clear();
            }
            activity.answerList = new ApiClient().parseQuestionList(activity.response);

            if (activity.removedItems == null) {
                activity.removedItems = new ArrayList<Question>();
            }
            for (int i = 0; i < activity.answerList.size(); i++) {
                activity.removedItems.add(activity.answerList.get(i));
            }

            activity.answerAdapter = new QuestionAdapter(activity, activity.removedItems, activity.userSession.getUserId(), activity.tabMode);
            activity.answerListView.setAdapter(activity.answerAdapter);
            // Unlike the overList loader, this toggles the empty image whatever tabMode is.
            if (activity.removedItems == null || activity.removedItems.size() <= 0) {
                activity.answerListView.setVisibility(View.GONE);
                activity.noneIv.setVisibility(View.VISIBLE);
            } else {
                activity.answerListView.setVisibility(View.VISIBLE);
                activity.noneIv.setVisibility(View.GONE);
            }

            if (activity.answerList.size() >= 20) {
                activity.answerListView.setLoadMoreEnabled(true);
                activity.answerListView.setRefreshEnabled(false);
                activity.answerListView.setOnLoadMoreListener(activity);
            } else {
                activity.answerListView.setLoadMoreEnabled(false);
                activity.answerListView.setRefreshEnabled(false);
                activity.answerListView.setOnLoadMoreListener(activity);
            }

            // For example, 35 accumulated rows after a 15-row page select 35 - 15 - 1 = 19; an
            // empty page returns to the top.
            if (activity.unansweredPage != 1) {// 第一页不能滚动到底部
                if (activity.answerList.size() != 0) {
                    activity.answerListView.setSelection(activity.removedItems.size() - activity.answerList.size() - 1);
                } else {
                    activity.answerListView.setSelection(0);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
