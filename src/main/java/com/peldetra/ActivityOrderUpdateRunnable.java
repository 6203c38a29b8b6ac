/*
 * Runs after order data is loaded: it dismisses the progress dialog and fills the order list for
 * whichever of two order kinds the activity's title selects. The first title literal picks
 * activityOrders shown through OrderAdapter, and the second picks freeListenOrders shown through
 * OrderListenAdapter. A title matching neither literal leaves the list and the empty image as they
 * were.
 */
package com.peldetra;

import android.view.View;
import com.peldetra.adapter.OrderAdapter;
import com.peldetra.adapter.OrderListenAdapter;

class ActivityOrderUpdateRunnable implements Runnable {

    final ActivityOrderActivity activity;

    ActivityOrderUpdateRunnable(ActivityOrderActivity activityorderactivity) {
        activity = activityorderactivity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        // Exact string comparison, so the title must match one of the two literals character for
        // character to change the screen.
        if (activity.title.equals("\u6d3b\u52a8\u8ba2\u5355")) {
            if (activity.activityOrders != null && activity.activityOrders.size() > 0) {
                activity.orderListView.setVisibility(View.VISIBLE);
                activity.noneIv.setVisibility(View.GONE);
                OrderAdapter orderadapter = new OrderAdapter(activity,
                        activity.activityOrders);
                activity.orderListView.setAdapter(orderadapter);
            } else {
                activity.orderListView.setVisibility(View.GONE);
                activity.noneIv.setVisibility(View.VISIBLE);
            }
        } else if (activity.title.equals("\u8bd5\u542c\u8ba2\u5355")) {
            if (activity.freeListenOrders != null && activity.freeListenOrders.size() > 0) {
                activity.orderListView.setVisibility(View.VISIBLE);
                activity.noneIv.setVisibility(View.GONE);
                OrderListenAdapter orderlistenadapter = new OrderListenAdapter(
                        activity, activity.freeListenOrders);
                activity.orderListView.setAdapter(orderlistenadapter);
            } else {
                activity.orderListView.setVisibility(View.GONE);
                activity.noneIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
