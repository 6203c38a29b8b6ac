/*
 * Builds a tel: URI from the phone of the AuditionInfo at its stored position and opens the dialer
 * with it. The entry is looked up when the click happens, so a change to the list alters which
 * entry is used.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.AuditionInfo;

class CallTeacherListener implements View.OnClickListener {

    final EnrollCountAdapter3 adapter;
    private final int position;

    CallTeacherListener(final EnrollCountAdapter3 adapter, final int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:"+ ((AuditionInfo) adapter.items.get(position)).getPhone());               
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        adapter.context.startActivity(intent);
    }
}
