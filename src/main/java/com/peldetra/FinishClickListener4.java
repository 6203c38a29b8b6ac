/*
 * Finishes MyHistoryActivity when its view is tapped, without setting a result code.
 */
package com.peldetra;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
    final MyHistoryActivity activity;

    FinishClickListener4(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
