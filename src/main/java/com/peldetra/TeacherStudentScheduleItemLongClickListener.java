/*
 * Handles a long press on a schedule row. It stores the row's position, its system id encrypted by
 * DesCipher, its begin time and its class date on the activity. It then opens the delete dialog
 * with those last three values.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

// Long click asks to delete the schedule
class TeacherStudentScheduleItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    public TeacherStudentScheduleItemLongClickListener(TeacherStudentScheduleActivity activity) {

        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View v,
                                   final int i, long id) {

        try {
            activity.selectedPosition = i;
            activity.encryptedId = DesCipher.encrypt(activity.itemsC.get(i).getSystemId(), "YOUR_KEY");
            activity.beginTime = activity.itemsC.get(i).getBeginTime();
            activity.classDate = activity.itemsC.get(i).getClassDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two steps have separate try blocks: if storing fails partway, the fields not yet set
        // keep their earlier values, and the dialog still opens with them.
        try {
                activity.showDeleteDialog(activity.encryptedId, activity.classDate, activity.beginTime);
                System.out.println(activity.itemsC.size() + "--list2  size" + activity.itemsC.get(i).getBeginTime() + "---" + activity.itemsC.get(i).getClassDate() + "---" + activity.itemsC.get(i).getSystemId());
            }

        catch (Exception e) {
        }

        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }

    private final TeacherStudentScheduleActivity activity;
}
