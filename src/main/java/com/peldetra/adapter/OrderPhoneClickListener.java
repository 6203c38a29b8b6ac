/*
 * Responds to taps on an order row's phone icon by opening the dialer with the record's number.
 * The record is fetched by its captured position from the OrderEnrollAdapter's list, and the
 * activity is started from that adapter's context.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.OrderRecordInfo;

class OrderPhoneClickListener implements View.OnClickListener {
    final OrderEnrollAdapter adapter;
    private final int position;

    OrderPhoneClickListener(OrderEnrollAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + ((OrderRecordInfo) adapter.items.get(position)).getTel());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        adapter.context.startActivity(intent);
    }
}
