/*
 * Click handler for the favourite button on the teacher details screen: when offline it shows a
 * long no-network toast and stops, otherwise it calls the activity's toggleCollect.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CheckLoginClickListener implements View.OnClickListener {

    final TeacherDetailsActivity activity;

    CheckLoginClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(
                    activity,
                    R.string.intent_f,
                    Toast.LENGTH_LONG).show();
            return;
        }
        activity.toggleCollect();
    }

}
