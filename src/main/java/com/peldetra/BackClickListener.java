package com.peldetra;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    BackClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.setResult(-1);
        activity.finish();
    }
}
