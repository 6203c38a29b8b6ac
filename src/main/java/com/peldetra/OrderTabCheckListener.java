/*
 * Switches MyOrderActivity between the ongoing, completed and before order tabs, showing one
 * ListView and hiding the others. Each case checks the network first; offline it shows the
 * intent_f toast and leaves currentStatus and visibility alone. currentStatus is set before any
 * load because OrderListRefresher reads it to pick the list to bind. The completed and before tabs
 * fetch through loadOrders only on their first visit, tracked by ingLoaded and edLoaded; later
 * visits just re-evaluate the empty view.
 */
package com.peldetra;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class OrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyOrderActivity activity;

    OrderTabCheckListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.moing_rb:
                if (AppUtils.isNetworkConnected(this.activity)) {
                    // The ongoing tab never fetches here; it only shows whatever ingList already
                    // holds.
                    this.activity.currentStatus = "1";
                    this.activity.updateEmptyView(this.activity.ingList, "ing");
                    this.activity.ingListView.setVisibility(View.VISIBLE);
                    this.activity.edListView.setVisibility(View.GONE);
                    this.activity.beforeListView.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                return;
            case R.id.moed_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                } else if (this.activity.ingLoaded) {
                    this.activity.currentStatus = "2";
                    this.activity.updateEmptyView(this.activity.edList, "ed");
                } else {
                    // First visit to this tab: fetch its orders once
                    this.activity.currentStatus = "2";
                    this.activity.loadOrders(this.activity.currentStatus);
                    // The flag is set as soon as the load starts, so re-entering the tab while the
                    // request is still running does not start a second one.
                    this.activity.ingLoaded = true;
                }
                this.activity.ingListView.setVisibility(View.GONE);
                this.activity.edListView.setVisibility(View.VISIBLE);
                this.activity.beforeListView.setVisibility(View.GONE);
                return;
            case R.id.mobefor_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                } else if (this.activity.edLoaded) {
                    this.activity.currentStatus = "3";
                    this.activity.updateEmptyView(this.activity.beforeList, "be");
                } else {
                    this.activity.currentStatus = "3";
                    this.activity.loadOrders(this.activity.currentStatus);
                    // edLoaded guards the one-time load of status "3" in the same way.
                    this.activity.edLoaded = true;
                }
                this.activity.ingListView.setVisibility(View.GONE);
                this.activity.edListView.setVisibility(View.GONE);
                this.activity.beforeListView.setVisibility(View.VISIBLE);
                return;
            // Any other checked id is ignored.
            default:
                return;
        }
    }
}
