/*
 * Opens the enrollment-count screen for a listen-order row, passing a fixed activity label and the
 * row's class id. Without a network it only shows a long toast. ListenOrderAdapter attaches this
 * listener only to rows whose join count parses to a number above zero.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.EnrollCountActivity;
import com.peldetra.R;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;

class EnrollCountClickListener implements View.OnClickListener {
    final ListenOrderAdapter owner;
    private final int position;

    EnrollCountClickListener(ListenOrderAdapter outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(owner.context)) {
            Toast.makeText(owner.context, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(owner.context, EnrollCountActivity.class);
            intent.putExtra("activity", "试听订单");
            intent.putExtra("classId", ((ActivityItem)owner.data.get(position)).getClassId());
            owner.context.startActivity(intent);
        }
    }
}
