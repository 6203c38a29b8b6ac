/*
 * Runs after the order state is refreshed. Pay state "1" copies the order number into
 * aliasOrderNum and opens the pay page. A null activityInfo or any other state shows a fixed toast
 * instead.
 */
package com.peldetra;

import android.widget.Toast;

class PaymentCheckRunnable implements Runnable {
    final ActivityOrderDetailActivity activity;

    PaymentCheckRunnable(ActivityOrderDetailActivity activityorderdetailactivity) {
        activity = activityorderdetailactivity;
    }

    public void run() {
        if (activity.activityInfo != null && activity.activityInfo.getPayState().equals("1")) {
            activity.aliasOrderNum = activity.activityInfo.getOrderNum();
            activity.gotoPayPage();
            return;
        } else {
            Toast.makeText(activity, "\u652F\u4ED8\u672A\u5B8C\u6210", Toast.LENGTH_SHORT).show();
            return;
        }
    }


}
