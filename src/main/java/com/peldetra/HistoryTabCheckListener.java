/*
 * Switches MyHistoryActivity between its course, share and call tabs when a radio button is
 * checked, showing one ListView and hiding the other two. Each case checks the network first and,
 * when offline, shows the intent_f toast and leaves visibility unchanged. The share and call tabs
 * load data through loadTab only on their first visit, tracked by classLoaded and shareLoaded;
 * later visits just refresh the empty view from the list already held.
 */
package com.peldetra;

import android.view.View;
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
            // The course tab never loads here; it only re-evaluates the empty view for whatever
            // classList already holds.
            case R.id.mhclass_rb:
                if (AppUtils.isNetworkConnected(this.activity)) {
                    this.activity.updateEmptyView(this.activity.classList, "c");
                    this.activity.classListView.setVisibility(View.VISIBLE);
                    this.activity.shareListView.setVisibility(View.GONE);
                    this.activity.callListView.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                return;
            case R.id.mhshare_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                } else if (this.activity.classLoaded) {
                    this.activity.updateEmptyView(this.activity.shareList, "s");
                } else {
                    // First visit to this tab: fetch its records once
                    this.activity.loadTab("2");
                    // The flag is set as soon as loadTab starts, not when data arrives, so
                    // re-entering the tab never starts a second fetch.
                    this.activity.classLoaded = true;
                }
                this.activity.classListView.setVisibility(View.GONE);
                this.activity.shareListView.setVisibility(View.VISIBLE);
                this.activity.callListView.setVisibility(View.GONE);
                return;
            case R.id.mhcall_rb:
                if (!AppUtils.isNetworkConnected(this.activity)) {
                    Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                } else if (this.activity.shareLoaded) {
                    this.activity.updateEmptyView(this.activity.callList, "ca");
                } else {
                    this.activity.loadTab("3");
                    // shareLoaded guards the call tab's one-time load of type "3" in the same way.
                    this.activity.shareLoaded = true;
                }
                this.activity.classListView.setVisibility(View.GONE);
                this.activity.shareListView.setVisibility(View.GONE);
                this.activity.callListView.setVisibility(View.VISIBLE);
                return;
            // Any other checked id is ignored.
            default:
                return;
        }
    }
}
