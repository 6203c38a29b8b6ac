/*
 * On a click, closes AgencyDetailsActivity and reports RESULT_OK to the activity that started it
 * for a result.
 */
package com.peldetra;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    BackClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
