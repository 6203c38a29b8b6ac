/*
 * Opens the agency details screen for the class shown on book details, passing its agency id as
 * "agencyId". Offline, it shows the intent_f toast and starts nothing.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class BookDetailsAgencyClickListener implements View.OnClickListener {

	final BookDetailsActivity activity;
	BookDetailsAgencyClickListener(final BookDetailsActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
     public void onClick(View v) {
		if (AppUtils.isNetworkConnected(this.activity)) {
		Intent intent = new Intent(this.activity, AgencyDetailsActivity.class);
		intent.putExtra("agencyId", this.activity.classBean.getAgencyId());
		this.activity.startActivity(intent);
		}
		else
		{
			Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
		}
     }

}
