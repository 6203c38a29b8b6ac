/*
 * Opens the note details screen for the current schedule item, but only when the device has a
 * network connection; otherwise it shows a toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class NoteClickListener implements View.OnClickListener {
    final ScheduleDetailsActivity activity;

    NoteClickListener(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity, NoteDetailsActivity.class);
            // The whole scheduleItem is sent as the "bean" extra, so its type must fit a
            // Serializable or Parcelable putExtra overload.
            intent.putExtra("bean", activity.scheduleItem);
            activity.startActivity(intent);
        }
    }
}
