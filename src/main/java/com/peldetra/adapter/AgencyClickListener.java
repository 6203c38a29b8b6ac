/*
 * Opens the agency details screen for one row of a GroupListAdapter, passing that row's agency id
 * as the "agencyId" extra.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.model.ChatMessage;

class AgencyClickListener implements View.OnClickListener {
	final GroupListAdapter adapter;
	/**
	 * Row index captured when the listener was built; it must still be a valid index into
	 * adapter.items when the click arrives, or get throws.
	 */
	private final int position;

	AgencyClickListener(GroupListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AgencyDetailsActivity.class);
		intent.putExtra("agencyId", ((ChatMessage) adapter.items.get(position)).getAgencyId());
		adapter.context.startActivity(intent);
	}
}
