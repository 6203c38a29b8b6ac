/*
 * Opens the agency detail screen for a tapped hot-agency row and passes that agency's id. It
 * checks the network first; when offline it only shows a long toast and opens nothing.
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

class AgencyItemClickListener2 implements AdapterView.OnItemClickListener {
	final HomeFragment outer;

	AgencyItemClickListener2(HomeFragment homefragment) {
		this.outer = homefragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		if (!AppUtils.isNetworkConnected(outer.getActivity())) {
			Toast.makeText(outer.getActivity(), R.string.intent_f,
					Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = new Intent(outer.getActivity(), AgencyDetailsActivity.class);
		// The position indexes hotAgencies directly, the same list showHotAgencyList gives the
		// adapter, so each row matches its agency.
		i.putExtra("agencyId", ((AgencyInfo) outer.hotAgencies.get(position))
				.getAgencyId());
		outer.startActivity(i);
	}
}
