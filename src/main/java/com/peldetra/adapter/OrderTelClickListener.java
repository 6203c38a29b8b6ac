/*
 * Starts the dialer for the phone number of the order record at the saved position when its number
 * text is tapped. ACTION_DIAL shows the number without calling, and the record and context both
 * come from the owning OrderEnrollAdapter.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.OrderRecordInfo;

class OrderTelClickListener implements View.OnClickListener {
    final OrderEnrollAdapter adapter;

    private final int position;

    OrderTelClickListener(OrderEnrollAdapter adapter, int position) {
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
