/*
 * Opens the phone dialer prefilled with the number of the order at the captured position, reading
 * the order list and Context from the EnrollCountAdapter that created this listener. ACTION_DIAL
 * only fills in the number and places no call.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.OrderDetailInfo;

class EnrollPhoneClickListener implements View.OnClickListener {
    final EnrollCountAdapter adapter;
    private final int position;
    EnrollPhoneClickListener(EnrollCountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + ((OrderDetailInfo) adapter.items.get(position)).getTel());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        adapter.context.startActivity(intent);
    }
}
