/*
 * Click handler for a remark row's add button. It opens AddTRemarkActivity for the ClassRecord at
 * its stored position and passes that record's system id as the "systemID" extra.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.AddTRemarkActivity;
import com.peldetra.model.ClassRecord;

class AddRemarkClickListener implements View.OnClickListener {
	final RemarkListAdapter adapter;
	private final int position;
	AddRemarkClickListener(RemarkListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent remarkIntent = new Intent(adapter.context, AddTRemarkActivity.class);
		remarkIntent.putExtra("systemID", ((ClassRecord)adapter.items.get(position)).getSystemId());
		adapter.context.startActivity(remarkIntent);
	}

}
