/*
 * Runs on the activity handler after OrderLoadThread ends, whether or not the load succeeded: it
 * dismisses the progress dialog and, for the tab named by currentStatus ("1" ongoing, "2"
 * completed, "3" before), refreshes its empty view and sets a new OrderListAdapter2 on that tab's
 * ListView.
 */
package com.peldetra;

import com.peldetra.adapter.OrderListAdapter2;

class OrderListRefresher implements Runnable {
    final MyOrderActivity activity;

    OrderListRefresher(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.currentStatus.equals("1")) {
            this.activity.updateEmptyView(this.activity.ingList, "ing");
            // All three tabs share the single orderAdapter field, so it refers only to the adapter
            // of the tab built most recently.
            this.activity.orderAdapter = new OrderListAdapter2(this.activity, this.activity.ingList);
            this.activity.ingListView.setAdapter(this.activity.orderAdapter);
        } else if (this.activity.currentStatus.equals("2")) {
            this.activity.updateEmptyView(this.activity.edList, "ed");
            this.activity.orderAdapter = new OrderListAdapter2(this.activity, this.activity.edList);
            this.activity.edListView.setAdapter(this.activity.orderAdapter);
        } else if (this.activity.currentStatus.equals("3")) {
            this.activity.updateEmptyView(this.activity.beforeList, "be");
            this.activity.orderAdapter = new OrderListAdapter2(this.activity, this.activity.beforeList);
            this.activity.beforeListView.setAdapter(this.activity.orderAdapter);
        }
    }
}
