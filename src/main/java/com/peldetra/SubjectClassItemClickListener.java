/*
 * Handles taps in the course list of the subject details screen. Without a network connection it
 * only shows a toast. Otherwise, if the loaded class detail has courses, it opens the class system
 * screen. The screen receives the tapped course's class id, system name and agency name, plus the
 * current subject's classId as "ID".
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.Course;
import com.peldetra.utils.AppUtils;

class SubjectClassItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectDetailsActivity activity;

    SubjectClassItemClickListener(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            if (activity.classDetail.getCourses() != null && activity.classDetail.getCourses().size() > 0) {
                Intent intent = new Intent(activity, ClassSystemActivity.class);
                // The tapped position indexes getCourses() directly, so the list view must show
                // exactly this course list, with no extra leading row.
                intent.putExtra("classId", activity.classDetail.getCourses().get(index).getClassId());
                intent.putExtra("ID", activity.classId);
                intent.putExtra("classSystemName", activity.classDetail.getCourses().get(index).getClassSystemName());
                intent.putExtra("AgencyName", activity.classDetail.getCourses().get(index).getAgencyName());
                activity.startActivity(intent);
            }

        }
    }
}
