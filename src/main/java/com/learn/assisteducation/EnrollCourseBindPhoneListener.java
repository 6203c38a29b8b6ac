/*
 * Click handler for the bind-phone dialog. It always closes the dialog if it is showing, and with
 * request type 0 it also opens the phone-binding screen for a result.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;

import com.peldetra.BindPhoneActivity;

class EnrollCourseBindPhoneListener implements View.OnClickListener {

    final EnrollCourseActivity activity;

    /**
     * Only 0 leads to the binding screen. Any other value makes the click just close the dialog.
     */
    private final int requestType;

    EnrollCourseBindPhoneListener(EnrollCourseActivity activity, int i) {
        this.activity = activity;
        requestType = i;
    }

    @Override
    public void onClick(View v) {
        if (activity.bindDialog != null && activity.bindDialog.isShowing()) {
            activity.bindDialog.dismiss();
        }
        if (requestType == 0) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra("Type", "3");
            // The outcome comes back to EnrollCourseActivity.onActivityResult under request code
            // 100, and "Type" is passed as "3".
            activity.startActivityForResult(intent, 100);
        }
    }
}
