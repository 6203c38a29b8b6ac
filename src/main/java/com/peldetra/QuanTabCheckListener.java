/*
 * Reloads the coupon list for the checked filter tab in MyQuanActivity. Each case checks the
 * network first and, when offline, shows the intent_f toast and keeps the current list. Online it
 * sets statusFilter to 3, 2 or 1, clears pendingList, resets pageNumber to 1 and calls
 * loadCoupons, so the next QuanListUpdater run treats the result as a first page.
 */
package com.peldetra;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class QuanTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyQuanActivity activity;

    QuanTabCheckListener(MyQuanActivity myQuanActivity) {
        this.activity = myQuanActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.already_use_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }
                this.activity.statusFilter = 3;
                // Clearing before the load matters because QuanListUpdater appends each page to
                // pendingList; without it the previous filter's coupons would stay in the list.
                this.activity.pendingList.clear();
                this.activity.pageNumber = 1;
                this.activity.loadCoupons();
                return;
            case R.id.guoqi_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }
                this.activity.statusFilter = 2;
                this.activity.pendingList.clear();
                this.activity.pageNumber = 1;
                this.activity.loadCoupons();
                return;
            case R.id.use_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }
                this.activity.statusFilter = 1;
                this.activity.pendingList.clear();
                this.activity.pageNumber = 1;
                this.activity.loadCoupons();
                return;
            default:
                return;
        }
    }
}
