/*
 * Opens AddTRemarkActivity and forwards the systemID, title and Tname extras from the intent that
 * started RemarkActivity. If that intent has no extras bundle, reading systemID throws; the
 * exception is only printed and nothing opens.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

class RemarkAddClickListener implements View.OnClickListener {
	final RemarkActivity activity;

	RemarkAddClickListener(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddTRemarkActivity.class);
		try {
			intent.putExtra("systemID", activity.getIntent().getExtras()
					.getString("systemID"));
			intent.putExtra("title", activity.getIntent()
					.getStringExtra("title"));
			intent.putExtra("Tname", activity.getIntent()
					.getStringExtra("Tname"));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
