/*
 * Same dialing behavior as DialButtonClickListener; HistoryListAdapter attaches it to the
 * phone-number text instead of the icon.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener2 implements View.OnClickListener{
    final HistoryListAdapter adapter;
	private final int position;
	
    DialClickListener2(HistoryListAdapter adapter, int position) {
    	this.adapter =adapter;
        this.position = position;
    }
	@Override
	public void onClick(View v) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Uri uri = Uri.parse("tel:" + ((com.peldetra.model.HistoryItem)adapter.items.get(position)).getTel());
	 	Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	 	adapter.context.startActivity(intent);
	}
	
}
