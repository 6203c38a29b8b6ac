/*
 * Click handler on the subject details screen that opens the agency details screen for the loaded
 * class detail's agency, passing its id as the "agencyId" extra, or shows a long toast when there
 * is no network connection.
 */
package com.peldetra;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class AgencyDetailsClickListener2 implements View.OnClickListener {
    final SubjectDetailsActivity activity;

    AgencyDetailsClickListener2(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            if (AppUtils.isNetworkConnected(activity)) {
                Intent intent = new Intent(activity, AgencyDetailsActivity.class);
                intent.putExtra("agencyId", activity.classDetail.getAgencyId());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception is only logged, so the click then has no visible effect; for example,
            // classDetail being null throws here.
            Log.e("AgencyDetailsClickListener2", "Unable to open agency details", e);
        }

    }
}
