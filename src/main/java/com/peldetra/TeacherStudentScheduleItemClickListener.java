/*
 * Opens TeacherScheduleDetailsActivity for a tapped schedule row, passing the ScheduleItem as the
 * bean extra and its weekday as week. The row position indexes itemsC directly, since itemsC
 * repeats each day's first item in step with the section headers. Offline it only shows the
 * intent_f toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.ScheduleItem;
import com.peldetra.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Single click opens the schedule details
class TeacherStudentScheduleItemClickListener implements AdapterView.OnItemClickListener {

    public TeacherStudentScheduleItemClickListener(TeacherStudentScheduleActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            if (activity.itemsC.get(arg2) != null) {

                ScheduleItem newEvent = activity.itemsC.get(arg2);
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                Date beginDate = null;
                try {
                    // If the class date does not parse as yyyy-MM-dd, the stack trace is printed
                    // and no screen opens.
                    beginDate = myFmt.parse(activity.itemsC.get(arg2).getClassDate());
                    Intent intent = new Intent(activity, TeacherScheduleDetailsActivity.class);
                    intent.putExtra("bean", newEvent);
                    intent.putExtra("week", AppUtils.getChineseWeekday(beginDate));
                    activity.startActivity(intent);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final TeacherStudentScheduleActivity activity;
}
