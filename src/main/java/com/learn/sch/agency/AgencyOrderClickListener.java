/*
 * Handles clicks that open AgencyOrderActivity for the first agency in the fragment's agencyList,
 * passing its id and "isparent" as "1". Offline it only shows a toast. When the fragment's agency
 * field is null, it does nothing.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.AgencyOrderActivity;
import com.peldetra.R;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class AgencyOrderClickListener implements android.view.View.OnClickListener {
    final AgencyCenterFragment activity;

    AgencyOrderClickListener(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void onClick(View view)
    {
        if (!AppUtils.isNetworkConnected(HomeActivity.instance))
        {
            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.agency != null)
        {
            try
            {
                Intent intent = new Intent(HomeActivity.instance, AgencyOrderActivity.class);
                intent.putExtra("isparent", "1");
                // The id comes from agencyList, not from agency, so agencyList needs at least one
                // item. Otherwise the exception is only logged and nothing opens.
                intent.putExtra("agencyId", ((AgencyInfo)activity.agencyList.get(0)).getAgencyId());
                activity.startActivity(intent);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }
}
