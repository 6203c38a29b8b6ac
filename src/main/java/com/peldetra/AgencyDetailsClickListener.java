/*
 * Any click on the bound view opens AgencyDetailsActivity's ask dialog through showAskDialog.
 */
package com.peldetra;

import android.view.View;

class AgencyDetailsClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;

    AgencyDetailsClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAskDialog();
    }
}
