/*
 * Long-press handler for the schedule list. It records the pressed row and stores encrypted IDs
 * and times on the activity, then opens the delete dialog only for items whose status allows
 * deletion.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.DesCipher;

class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ScheduleActivity activity;

    ScheduleItemLongClickListener(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        try {
            // teacherId and classNo receive DES-encrypted class and system IDs, not plain values.
            activity.teacherId = DesCipher.encrypt(activity.remarkList.get(position).getClassId(), "CHANGEME");
            activity.classNo = DesCipher.encrypt(activity.remarkList.get(position).getSystemId(), "CHANGEME");
            // endTime receives the item's begin time and startTime its date. showDeleteDialog
            // takes them as startTime then endTime.
            activity.endTime = activity.remarkList.get(position).getBeginTime();
            activity.startTime = activity.remarkList.get(position).getDate();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Only status "-1" allows deletion, and other statuses show the in-progress toast. A
            // null status throws and is silently caught.
            if (activity.remarkList.get(position).getStatus().equals("-1")) {
                activity.showDeleteDialog(activity.teacherId, activity.classNo, activity.startTime, activity.endTime);
            } else {
                Toast.makeText(activity, "课程正在进行中，暂时无法删除！", Toast.LENGTH_SHORT).show();
            }
            System.out.println(activity.remarkList.size() + "--list2  size" + activity.remarkList.get(position).getBeginTime() + "---" + activity.remarkList.get(position).getDate() + "---"
                    + activity.remarkList.get(position).getSystemId());
        } catch (Exception e) {
        }

        // Returning true consumes the long press, so no normal item click follows.
        return true;
    }
}
