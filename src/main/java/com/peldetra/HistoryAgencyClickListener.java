/*
 * Opens AgencyDetailsActivity for a tapped call-history row, passing the row's agency id as
 * "agencyId"; when offline it shows the intent_f toast and opens nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.HistoryItem;
import com.peldetra.utils.AppUtils;

class HistoryAgencyClickListener implements AdapterView.OnItemClickListener {
    final MyHistoryActivity activity;

    HistoryAgencyClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            Intent intent = new Intent(this.activity, AgencyDetailsActivity.class);
            intent.putExtra("agencyId", ((HistoryItem) this.activity.callList.get(position)).getAgencyId());
            this.activity.startActivity(intent);
            ((HistoryItem) this.activity.callList.get(position)).markOpened();
            return;
        }
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
