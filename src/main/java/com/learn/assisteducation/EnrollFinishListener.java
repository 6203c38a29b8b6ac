/*
 * Click handler that finishes the owning EnrollActivity.
 */
package com.learn.assisteducation;

import android.view.View;

class EnrollFinishListener implements View.OnClickListener {

    final EnrollActivity activity;

    EnrollFinishListener(EnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
