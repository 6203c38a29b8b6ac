/*
 * Back button on the subject details screen that finishes it with RESULT_OK, so a caller that
 * started it for a result sees success.
 */
package com.peldetra;

import android.app.Activity;
import android.view.View;

class FinishWithResultClickListener implements View.OnClickListener {
    final SubjectDetailsActivity activity;

    FinishWithResultClickListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
