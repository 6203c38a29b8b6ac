/*
 * Item click handler for the schedule list. When the network is up, it opens
 * ScheduleDetailsActivity with the tapped item and its weekday name derived from the item's date.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ScheduleItemClickListener2 implements AdapterView.OnItemClickListener {
    final ScheduleActivity activity;

    ScheduleItemClickListener2(ScheduleActivity scheduleActivity) {
        activity = scheduleActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            // Indexes remarkList rather than scheduleList because remarkList holds one entry per
            // list row, including the duplicated first item of each date that stands for its
            // section header.
            if ((Serializable) activity.remarkList.get(position) != null) {
                SimpleDateFormat sdfb = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // A date that does not parse as yyyy-MM-dd is only logged, and no screen
                    // opens.
                    Date date = sdfb.parse(activity.remarkList.get(position).getDate());
                    Intent intent = new Intent(activity, ScheduleDetailsActivity.class);
                    intent.putExtra("bean", (Serializable) activity.remarkList.get(position));
                    intent.putExtra("week", AppUtils.getChineseWeekday(date));
                    activity.startActivity(intent);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
