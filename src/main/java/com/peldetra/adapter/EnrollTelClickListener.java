/*
 * Handles taps on the phone-number text of an enrollment row. It builds a tel: URI from the order
 * at the stored position and starts an ACTION_DIAL intent through the adapter's context, so the
 * user still confirms the call.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.OrderDetailInfo;

class EnrollTelClickListener implements View.OnClickListener {
    final EnrollCountAdapter adapter;
    private final int position;

    EnrollTelClickListener(EnrollCountAdapter adapter,  int position) {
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
