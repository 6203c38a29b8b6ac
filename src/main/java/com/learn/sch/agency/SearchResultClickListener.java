/*
 * Opens the agency detail screen for a tapped search result and passes that agency's id. When
 * offline it only shows a long toast. Both the network check and the intent use the static
 * HomeActivity instance as their context.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.R;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final AgencyFragment outer;

	SearchResultClickListener(AgencyFragment agencyfragment) {
		this.outer = agencyfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
			Toast.makeText(HomeActivity.instance, R.string.intent_f,
					Toast.LENGTH_LONG).show();
			return;
		}
		// Any exception while looking up the item or starting the screen is printed, and the tap
		// is then ignored.
		try {
			Intent intent = new Intent(HomeActivity.instance,
					AgencyDetailsActivity.class);
			// The list has a header row, so positions are shifted by one
			intent.putExtra("agencyId", ((AgencyInfo) (outer.agencyList
					.get(position - 1))).getAgencyId());
			outer.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
