/*
 * Finishes MyOrderActivity when its view is tapped, leaving the result code untouched.
 */
package com.peldetra;

import android.view.View;

class OrderFinishClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderFinishClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
