/*
 * Click handler that sets result code 110 and finishes MyCollectionsActivity, returning that code
 * to a caller that started it for a result.
 */
package com.peldetra;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {
    final MyCollectionsActivity activity;

    ResultCloseClickListener(MyCollectionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setResult(110);
        activity.finish();
    }
}
