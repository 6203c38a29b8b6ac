/*
 * Runs after a page of coupons arrives in couponList: it advances pageNumber, stops the load-more
 * indicator, appends the page to pendingList, then shows either the empty image or the list.
 * Refresh is switched off in every branch.
 */
package com.peldetra;

import android.view.View;
import com.peldetra.adapter.CouponListAdapter;
import com.peldetra.model.ActivityItem2;

class QuanListUpdater implements Runnable {
    final MyQuanActivity activity;

    QuanListUpdater(MyQuanActivity myQuanActivity) {
        this.activity = myQuanActivity;
    }

    @Override
    public void run() {
        // pageNumber is advanced before it is tested below, so the first page, requested with
        // pageNumber 1, is handled here as 2.
        this.activity.pageNumber = this.activity.pageNumber + 1;
        this.activity.couponListView.stopLoadMore();
        if (this.activity.couponList != null && this.activity.couponList.size() > 0) {
            for (int i = 0; i < this.activity.couponList.size(); i++) {
                this.activity.pendingList.add((ActivityItem2) this.activity.couponList.get(i));
            }
        }
        // When nothing has accumulated, an adapter is still set on the hidden list and load more
        // is switched off.
        if (this.activity.pendingList == null || this.activity.pendingList.size() <= 0) {
            this.activity.couponListView.setVisibility(View.GONE);
            this.activity.emptyImage.setVisibility(View.VISIBLE);
            this.activity.couponAdapter = new CouponListAdapter(this.activity, this.activity.pendingList);
            this.activity.couponListView.setAdapter(this.activity.couponAdapter);
            this.activity.couponListView.setLoadMoreEnabled(false);
            this.activity.couponListView.setRefreshEnabled(false);
            this.activity.couponListView.setOnLoadMoreListener(this.activity);
            return;
        }
        this.activity.couponListView.setVisibility(View.VISIBLE);
        this.activity.emptyImage.setVisibility(View.GONE);
        // A full page of 20 means more coupons may follow
        if (this.activity.couponList == null || this.activity.couponList.size() < 20) {
            this.activity.couponListView.setLoadMoreEnabled(false);
            this.activity.couponListView.setRefreshEnabled(false);
            this.activity.couponListView.setOnLoadMoreListener(this.activity);
        } else {
            this.activity.couponListView.setLoadMoreEnabled(true);
            this.activity.couponListView.setRefreshEnabled(false);
            this.activity.couponListView.setOnLoadMoreListener(this.activity);
        }
        // Page 2 means the first page, so a new adapter wraps pendingList; later pages only
        // notify, because the adapter already holds the same pendingList object.
        if (this.activity.pageNumber == 2) {
            this.activity.couponAdapter = new CouponListAdapter(this.activity, this.activity.pendingList);
            this.activity.couponListView.setAdapter(this.activity.couponAdapter);
        } else if (this.activity.pageNumber > 2) {
            this.activity.couponAdapter.notifyDataSetChanged();
            if (this.activity.couponList != null) {
                // Scrolls to the last row of the earlier pages: with 40 rows after a page of 20,
                // selection is 40 - 20 - 1 = 19.
                this.activity.couponListView.setSelection((this.activity.pendingList.size() - this.activity.couponList.size()) - 1);
            }
        }
    }
}
