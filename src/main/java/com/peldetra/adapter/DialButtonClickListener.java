/*
 * Opens the phone dialer, prefilled with the tel value of the HistoryItem at a fixed position,
 * when the attached view is clicked.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialButtonClickListener implements View.OnClickListener{
    final HistoryListAdapter adapter;
	private final int position;
	
    DialButtonClickListener(HistoryListAdapter adapter, int position) {
    	this.adapter =adapter;
        this.position = position;
    }
	@Override
	public void onClick(View v) {
		// The item is read at click time from the adapter's list, so the list must still hold that
		// position.
		Uri uri = Uri.parse("tel:" + ((com.peldetra.model.HistoryItem)adapter.items.get(position)).getTel());
	 	Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	 	adapter.context.startActivity(intent);
	}
	
}
