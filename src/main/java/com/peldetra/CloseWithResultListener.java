/*
 * Closes MyHistoryActivity with result code 110, which the starting activity receives in
 * onActivityResult.
 */
package com.peldetra;

import android.view.View;

class CloseWithResultListener implements View.OnClickListener {
    final MyHistoryActivity activity;

    CloseWithResultListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(110);
        this.activity.finish();
    }
}
