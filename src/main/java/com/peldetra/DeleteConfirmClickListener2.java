/*
 * Confirm handler for the schedule delete dialog. With a network connection it asks the activity
 * to delete the chosen schedule and dismisses the dialog. Without one it shows a toast and leaves
 * the dialog open.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class DeleteConfirmClickListener2 implements View.OnClickListener {
    /**
     * targetTime holds the constructor's endTime argument and beginTime holds its startTime, and
     * both are passed on in that order.
     */
    private final String classId, systemId, targetTime, beginTime;
    final ScheduleActivity activity;

    DeleteConfirmClickListener2(ScheduleActivity scheduleActivity, String classID, String systemID, String endTime, String startTime) {
        activity = scheduleActivity;
        classId = classID;
        systemId = systemID;
        targetTime = endTime;
        beginTime = startTime;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            activity.deleteSchedule(classId, systemId, targetTime, beginTime);
            if (activity.deleteDialog != null)
                activity.deleteDialog.dismiss();
        }
    }
}
