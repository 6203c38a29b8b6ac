/*
 * Opens ApplyDetailsActivity for a tapped apply row, passing its Course as a Serializable extra;
 * without network it shows a toast instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.learn.agency.ApplyDetailsActivity;

import java.io.Serializable;

class HeadAgencyApplyItemClickListener implements AdapterView.OnItemClickListener {
	final HeadAgencyApplyOrdersActivity activity;

	HeadAgencyApplyItemClickListener(HeadAgencyApplyOrdersActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		if (!AppUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		} else {
			// Row position 1 maps to applyingResults index 0, and later rows shift the same way.
			Intent intent = new Intent(activity, ApplyDetailsActivity.class);
			// the list has a header row, so item positions start at 1
			intent.putExtra("classSystemBean",
					(Serializable) activity.applyingResults.get(position - 1));
			activity.startActivity(intent);
		}
	}
}
