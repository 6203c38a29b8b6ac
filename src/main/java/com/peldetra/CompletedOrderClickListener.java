/*
 * Opens OrderDetailsActivity for a tapped row of the completed order list, passing the order as
 * "bean" and the tag "ed" under "form"; without a network connection it shows the intent_f toast
 * instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.io.Serializable;

class CompletedOrderClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    CompletedOrderClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            Intent intent = new Intent(this.activity, OrderDetailsActivity.class);
            // position indexes edList, so that list must be the data behind edListView's adapter;
            // the row must be Serializable for putExtra.
            intent.putExtra("bean", (Serializable) this.activity.edList.get(position));
            intent.putExtra("form", "ed");
            this.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
