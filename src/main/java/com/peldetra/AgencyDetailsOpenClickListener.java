/*
 * Opens AgencyDetailsActivity for the agency of the shown class, passing classDetail's agency id
 * as "agencyId". classDetail must be loaded before the click.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;

final class AgencyDetailsOpenClickListener implements android.view.View.OnClickListener
{
	final TeacherClassDetailsActivity activity;

	AgencyDetailsOpenClickListener(TeacherClassDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, AgencyDetailsActivity.class);
		intent.putExtra("agencyId", activity.classDetail.getAgencyId());
		activity.startActivity(intent);
	}
}
