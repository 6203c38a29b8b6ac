/*
 * Opens the agency details screen for the class shown on the apply details activity, passing its
 * agency id under the "agencyId" extra. Without a network connection it shows the intent_f toast
 * and starts nothing.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;

class ApplyDetailsAgencyClickListener implements View.OnClickListener {

	final ApplyDetailsActivity activity;
	ApplyDetailsAgencyClickListener(final ApplyDetailsActivity activity)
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
