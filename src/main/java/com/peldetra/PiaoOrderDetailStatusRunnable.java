package com.peldetra;

import android.view.View;

/**
 * Shows paid or unpaid state for activityInfo; with no info the state label is hidden.
 */
class PiaoOrderDetailStatusRunnable implements Runnable {
  final ActivityPiaoOrderDetailActivity activity;

  PiaoOrderDetailStatusRunnable(ActivityPiaoOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    if (activity.activityInfo != null) {
      activity.payStateText.setVisibility(View.VISIBLE);
      // Unpaid when the status is "-1" or the pay state is "0". Both getters must return
      // non-null here, because nothing catches the exception.
      if (activity.activityInfo.getStatus().equals("-1")
          || activity.activityInfo.getPayState().equals("0")) {
        activity.payStateText.setText("未支付");
        activity.payLayout.setVisibility(View.VISIBLE);
      } else {
        activity.payStateText.setText("已支付");
        // The pay controls show only while the order is unpaid.
        activity.payLayout.setVisibility(View.GONE);
      }
    } else {
      activity.payStateText.setVisibility(View.GONE);
    }
  }
}
