/*
 * Confirm action of the delete dialog: it passes the request URL fixed at long-press time to
 * deleteRecord, then dismisses the dialog if one is held.
 */
package com.peldetra;

import android.view.View;

class HistoryActionClickListener implements View.OnClickListener {
    final MyHistoryActivity activity;
    private final String url;

    HistoryActionClickListener(MyHistoryActivity myHistoryActivity, String url) {
        this.activity = myHistoryActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteRecord(this.url);
        if (this.activity.deleteDialog != null) {
            this.activity.deleteDialog.dismiss();
        }
    }
}
