/*
 * Opens the agency details screen for the tapped list row and passes that agency's id, or shows a
 * no-network toast when the device is offline.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.AppUtils;

// 培训机构详情
class AgencyItemClickListener implements AdapterView.OnItemClickListener {

    final TrainDetActivity activity;

    AgencyItemClickListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                Intent intent = new Intent(activity,
                        AgencyDetailsActivity.class);
                // List positions are one ahead of agencyItems, so tapping position 3 reads index
                // 2. Tapping position 0 gives index -1, which throws; the catch logs it and
                // nothing opens.
                intent.putExtra(
                        "agencyId",
                        ((AgencyInfo) activity.agencyItems
                                .get(arg2 - 1)).getAgencyId());
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, R.string.intent_f,
                    Toast.LENGTH_LONG).show();
        }
    }
}
