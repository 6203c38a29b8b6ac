/*
 * After an order lookup, status "1" copies the order number into the activity and opens the pay
 * page; a null order or any other status shows a short toast.
 */
package com.peldetra;

import android.widget.Toast;

class PiaoOrderPayCheckRunnable implements Runnable {
  final ActivityPiaoOrderDetailActivity activity;

  PiaoOrderPayCheckRunnable(ActivityPiaoOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.orderInfo != null && activity.orderInfo.getStatus().equals("1")) {
      activity.orderNum = activity.orderInfo.getOrderNum();
      activity.openPayPage();
    } else {
      Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
    }
  }
}
