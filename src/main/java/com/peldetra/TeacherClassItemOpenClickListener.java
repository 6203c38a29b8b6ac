/*
 * Opens ClassSystemActivity for the tapped course in the teacher's course list. It passes the
 * course's class id, id, class system name and agency name. With no network it shows the
 * connectivity toast instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class TeacherClassItemOpenClickListener implements AdapterView.OnItemClickListener {
    final TeacherDetailsActivity activity;

    TeacherClassItemOpenClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        if (AppUtils.isNetworkConnected(activity)) {
            Intent intent = new Intent(activity, ClassSystemActivity.class);
            // The row position indexes courseList directly, so the adapter rows must follow
            // courseList order. The extra keys match those ClassSystemOpenClickListener sends, so
            // both routes give ClassSystemActivity the same inputs.
            intent.putExtra("classId", ((com.peldetra.model.Course) activity.courseList.get(position)).getClassId());
            intent.putExtra("ID", ((com.peldetra.model.Course) activity.courseList.get(position)).getId());
            intent.putExtra("classSystemName", ((com.peldetra.model.Course) activity.courseList.get(position)).getClassSystemName());
            intent.putExtra("AgencyName", ((com.peldetra.model.Course) activity.courseList.get(position)).getAgencyName());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        }
    }
}
