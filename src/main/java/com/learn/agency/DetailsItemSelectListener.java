/*
 * Item-click handler that records the tapped row position in selectedIndex and then calls
 * showClassDialog. selectedIndex is set first, so it already holds the position when
 * showClassDialog runs.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

class DetailsItemSelectListener implements AdapterView.OnItemClickListener {
    final AgencyClassDetailsActivity activity;

    DetailsItemSelectListener(AgencyClassDetailsActivity agencyClassDetailsActivity) {
        this.activity = agencyClassDetailsActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.selectedIndex = i;
        this.activity.showClassDialog();
    }
}
