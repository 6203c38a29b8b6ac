/*
 * Runnable that finishes one page load of the unanswered-questions list on AgencyAnswerActivity.
 * It dismisses the progress dialog, stops the pull refresh and appends the page just loaded
 * (noAnswerLoadedItems) to the accumulated list (noAnswerItems). It then decides from the page
 * size whether load-more stays on. When noAnswerPage equals 2 it builds a new adapter and sets the
 * empty image; above 2 it only notifies the existing adapter and scrolls.
 */
package com.learn.agency;

import android.view.View;
import com.peldetra.adapter.AgencyQuestionAdapter2;
import com.peldetra.model.Question;

import java.util.ArrayList;

class AnswerListUpdateRunnable implements Runnable {
    final AgencyAnswerActivity activity;

    AnswerListUpdateRunnable(AgencyAnswerActivity agencyAnswerActivity) {
        this.activity = agencyAnswerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.noAnswerListView.stopRefresh();
        try {
            // The empty-data image is only updated when noAnswerPage is 2; any other page leaves
            // it as it is.
            if (this.activity.noAnswerPage == 2) {
                if (this.activity.noAnswerLoadedItems == null || this.activity.noAnswerLoadedItems.size() <= 0) {
                    this.activity.noDataImage.setVisibility(View.VISIBLE);
                } else {
                    this.activity.noDataImage.setVisibility(View.GONE);
                }
            }
            // Created on first need so the append loop below has a list; items from earlier pages
            // stay in it.
            if (this.activity.noAnswerItems == null) {
                this.activity.noAnswerItems = new ArrayList();
            }
            if (this.activity.noAnswerLoadedItems != null && this.activity.noAnswerLoadedItems.size() > 0) {
                for (int i = 0; i < this.activity.noAnswerLoadedItems.size(); i++) {
                    this.activity.noAnswerItems.add((Question) this.activity.noAnswerLoadedItems.get(i));
                }
            }
            if (this.activity.noAnswerItems == null || this.activity.noAnswerItems.size() <= 0) {
                this.activity.noAnswerListView.setLoadMoreEnabled(false);
                this.activity.noAnswerListView.setRefreshEnabled(true);
                this.activity.noAnswerListView.setOnLoadMoreListener(this.activity);
            } else {
                // A page of fewer than 20 items turns load-more off, while 20 or more keeps it on.
                // For example, 20 loaded items enable it and 7 disable it.
                if (this.activity.noAnswerLoadedItems == null || this.activity.noAnswerLoadedItems.size() < 20) {
                    this.activity.noAnswerListView.setLoadMoreEnabled(false);
                    this.activity.noAnswerListView.setRefreshEnabled(true);
                    this.activity.noAnswerListView.setOnLoadMoreListener(this.activity);
                } else {
                    this.activity.noAnswerListView.setLoadMoreEnabled(true);
                    this.activity.noAnswerListView.setRefreshEnabled(true);
                    this.activity.noAnswerListView.setOnLoadMoreListener(this.activity);
                }
                if (this.activity.noAnswerPage == 2) {
                    System.out.println("---------------- 大小：" + this.activity.noAnswerItems.size());
                    // The adapter wraps the shared noAnswerItems list and gets agencyId from the
                    // launching intent, so later pages reach it through notifyDataSetChanged
                    // alone.
                    this.activity.noAnswerAdapter = new AgencyQuestionAdapter2(this.activity, this.activity.noAnswerItems, this.activity.getIntent().getStringExtra("agencyId"));
                    this.activity.noAnswerListView.setAdapter(this.activity.noAnswerAdapter);
                } else if (this.activity.noAnswerPage > 2) {
                    this.activity.noAnswerAdapter.notifyDataSetChanged();
                    // Scrolls to the last row of the earlier items. With 20 old and 20 new rows,
                    // 40 minus 20 minus 1 gives position 19.
                    this.activity.noAnswerListView.setSelection((this.activity.noAnswerItems.size() - this.activity.noAnswerLoadedItems.size()) - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
