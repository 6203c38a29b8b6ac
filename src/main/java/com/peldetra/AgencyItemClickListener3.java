/*
 * Opens the agency details screen for the tapped list row, passing that agency's id as the
 * "agencyId" extra.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.AgencyInfo;

class AgencyItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {
    final ActivityDetailActivity activity;

    AgencyItemClickListener3(ActivityDetailActivity actdetailactivity) {
        activity = actdetailactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, AgencyDetailsActivity.class);
        // The row position indexes the activity's agency list directly, so that list must be in
        // the same order as the adapter's rows.
        intent.putExtra("agencyId", ((AgencyInfo) activity.agencyList.get(i)).getId());
        activity.startActivity(intent);
    }
}
