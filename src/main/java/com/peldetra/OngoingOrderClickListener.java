/*
 * Opens OrderDetailsActivity for a tapped row of the ongoing order list, passing the order as
 * "bean" and the tag "ing" under "form"; without a network connection it shows the intent_f toast
 * instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.io.Serializable;

class OngoingOrderClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    OngoingOrderClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            Intent intent = new Intent(this.activity, OrderDetailsActivity.class);
            // position indexes ingList, so that list must be the data behind ingListView's
            // adapter.
            intent.putExtra("bean", (Serializable) this.activity.ingList.get(position));
            intent.putExtra("form", "ing");
            this.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
