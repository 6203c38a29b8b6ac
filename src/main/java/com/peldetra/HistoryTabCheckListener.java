package com.peldetra;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class HistoryTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyHistoryActivity activity;

    HistoryTabCheckListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mhclass_rb:
                if (AppUtils.isNetworkConnected(this.activity)) {
                    this.activity.updateEmptyView(this.activity.classList, "c");
                    this.activity.classListView.setVisibility(0);
                    this.activity.shareListView.setVisibility(8);
                    this.activity.callListView.setVisibility(8);
                    return;
                }
                Toast.makeText(this.activity, R.string.intent_f, 1).show();
                return;
            case R.id.mhshare_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, 1).show();
                    return;
                } else if (this.activity.classLoaded) {
                    this.activity.updateEmptyView(this.activity.shareList, "s");
                } else {
                    // First visit to this tab: fetch its records once
                    this.activity.loadTab("2");
                    this.activity.classLoaded = true;
                }
                this.activity.classListView.setVisibility(8);
                this.activity.shareListView.setVisibility(0);
                this.activity.callListView.setVisibility(8);
                return;
            case R.id.mhcall_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, 1).show();
                    return;
                } else if (this.activity.shareLoaded) {
                    this.activity.updateEmptyView(this.activity.callList, "ca");
                } else {
                    this.activity.loadTab("3");
                    this.activity.shareLoaded = true;
                }
                this.activity.classListView.setVisibility(8);
                this.activity.shareListView.setVisibility(8);
                this.activity.callListView.setVisibility(0);
                return;
            default:
                return;
        }
    }
}
