/*
 * Click listener that closes the training screen by finishing the activity it was built with.
 */
package com.peldetra;

import android.view.View;

// 关闭
class FinishClickListener implements View.OnClickListener {

    final TrainDetActivity activity;

    FinishClickListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
