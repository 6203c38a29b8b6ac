/*
 * Click handler that checks the network and then opens TeacherDetailsActivity for the teacher id
 * held in classDetail.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class ClassSystemTeacherClickListener implements
        android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemTeacherClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception, such as a null classDetail, is caught and printed, so the click does
        // nothing instead of crashing the screen.
        try {
            if (!AppUtils.isNetworkConnected(activity)) {
                Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(activity, com.peldetra.TeacherDetailsActivity.class);
            intent.putExtra("teacherId", activity.classDetail.getTeacherId());
            activity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
