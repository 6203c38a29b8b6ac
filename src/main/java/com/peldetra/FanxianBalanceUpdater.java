/*
 * Runnable posted after the cashback details load. It dismisses the progress dialog. When
 * detailList has entries, it sums the balance of every entry whose type is "3", shows the total
 * and binds the list to a new OrderListAdapter.
 */
package com.peldetra;

import com.peldetra.adapter.OrderListAdapter;

class FanxianBalanceUpdater implements Runnable {
    final MyFanxianActivity activity;

    FanxianBalanceUpdater(MyFanxianActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (activity.detailList != null && activity.detailList.size() > 0) {
            float balance = 0;
            for (int i = 0; i < activity.detailList.size(); i++) {
                if (activity.detailList.get(i).getType().equals("3")) {
                    // Each balance string must parse as a float. For example, "1.5" and "2" give a
                    // displayed ￥3.5. An empty or null list leaves the text and the list
                    // untouched.
                    balance += Float.parseFloat(activity.detailList.get(i).getBalance());
                }
            }
            activity.fanxianView.setText("￥" + balance);

            OrderListAdapter mCashbackAdapter = new OrderListAdapter(activity, activity.detailList);
            activity.detailListView.setAdapter(mCashbackAdapter);
        }
    }
}
