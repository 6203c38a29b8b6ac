/*
 * Opens the course details screen with the classId of the tapped row, or shows a no-network toast
 * when offline.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;

// 课程详情
class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final TrainDetActivity activity;

    SubjectItemClickListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        if (AppUtils.isNetworkConnected(activity)) {
            try {
                Intent intent = new Intent(activity,
                        SubjectDetailsActivity.class);
                // Row n maps to courseItems index n-1, so position 2 reads index 1. Position 0
                // gives -1, which throws, is caught silently, and opens nothing.
                String classId = ((ClassInfo) activity.courseItems.get(arg2 - 1))
                        .getClassId();
                intent.putExtra("classId", classId);
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
