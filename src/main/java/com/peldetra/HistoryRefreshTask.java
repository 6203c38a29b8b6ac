/*
 * Runs after HistoryFetchThread stores the downloaded text in classUrl: it dismisses the progress
 * dialog, then currentType picks the tab to rebuild ("1" course records into classList, "2" shares
 * into shareList, "3" call history into callList), and each branch refreshes that tab's empty view
 * and installs a fresh HistoryListAdapter.
 */
package com.peldetra;

import com.peldetra.adapter.HistoryListAdapter;
import com.peldetra.utils.ApiClient;

class HistoryRefreshTask implements Runnable {
    final MyHistoryActivity activity;

    HistoryRefreshTask(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // currentType must name the tab that was fetched; any other value leaves all three lists
        // untouched.
        if (this.activity.currentType.equals("1")) {
            this.activity.classList = new ApiClient().parseCourseRecords(this.activity.classUrl);
            this.activity.updateEmptyView(this.activity.classList, "c");
            // A new adapter is built instead of notifying the old one because the parse replaced
            // the list object itself.
            this.activity.classAdapter = new HistoryListAdapter(this.activity, this.activity.classList, this.activity.currentType);
            this.activity.classListView.setAdapter(this.activity.classAdapter);
        } else if (this.activity.currentType.equals("2")) {
            this.activity.shareList = new ApiClient().parseShareList(this.activity.classUrl);
            this.activity.updateEmptyView(this.activity.shareList, "s");
            this.activity.shareAdapter = new HistoryListAdapter(this.activity, this.activity.shareList, this.activity.currentType);
            this.activity.shareListView.setAdapter(this.activity.shareAdapter);
        } else if (this.activity.currentType.equals("3")) {
            this.activity.callList = new ApiClient().parseHistoryList(this.activity.classUrl);
            this.activity.updateEmptyView(this.activity.callList, "ca");
            this.activity.callAdapter = new HistoryListAdapter(this.activity, this.activity.callList, this.activity.currentType);
            this.activity.callListView.setAdapter(this.activity.callAdapter);
        }
    }
}
