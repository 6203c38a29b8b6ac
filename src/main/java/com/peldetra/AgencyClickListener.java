/*
 * Opens AgencyDetailsActivity for one agency when its view is tapped, passing the stored id under
 * the "agencyId" extra. The marker click handler's activity is the context that starts it.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class AgencyClickListener implements View.OnClickListener {
    final MymapActivity.MarkerClickHandler owner;

    private final String agencyId;

    AgencyClickListener(MymapActivity.MarkerClickHandler markerclickhandler, String agencyId) {
        this.owner = markerclickhandler;
        this.agencyId = agencyId;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.owner.activity, AgencyDetailsActivity.class);
        i.putExtra("agencyId", agencyId);
        this.owner.activity.startActivity(i);
    }
}
