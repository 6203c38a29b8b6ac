/*
 * Applies a tapped agency from the search results. It shows the agency's name, stores its id
 * DES-encrypted in selectedAgency (later sent as "agencyid" by CreateTrackThread) and hides the
 * result list.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class AgencyItemClickListener implements AdapterView.OnItemClickListener {
    final GrowthTrackAddActivity activity;

    AgencyItemClickListener(GrowthTrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.agencyName.setText(activity.agencies.get(i).getName());
        // If encryption throws, selectedAgency keeps its earlier value even though the new name is
        // already shown.
        try {
            activity.selectedAgency = DesCipher.encrypt(activity.agencies.get(i).getId(), "CHANGEME");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.agencyListLayout.setVisibility(View.GONE);
    }
}
