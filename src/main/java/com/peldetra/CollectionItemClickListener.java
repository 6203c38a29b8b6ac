/*
 * Opens the agency detail screen for a tapped row of the collections list, passing the agency id
 * of the findAgBean at that position as agencyId. With no network it shows the intent_f message
 * and opens nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.baidu.mapapi.bean.findAgBean;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionsAdapterUpdater owner;

    CollectionItemClickListener(CollectionsAdapterUpdater collectionsadapterupdater) {
        owner = collectionsadapterupdater;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (!AppUtils.isNetworkConnected(owner.activity)) {
            Toast.makeText(owner.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(owner.activity, AgencyDetailsActivity.class);
            // Position i indexes agencyItems directly, so the list must be the same one the
            // adapter was built from.
            intent.putExtra("agencyId", ((findAgBean) owner.activity.agencyItems.get(i)).getAgencyID());
            owner.activity.startActivity(intent);
        }
    }


}
