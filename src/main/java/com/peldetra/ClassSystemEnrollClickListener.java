/*
 * Click handler for enrolling in a class. It checks the network first, then opens
 * EnrollCourseActivity with class and agency details, or opens LoginActivity when the session is
 * not logged in.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.EnrollCourseActivity;

class ClassSystemEnrollClickListener
        implements android.view.View.OnClickListener {

    final ClassSystemActivity activity;

    ClassSystemEnrollClickListener(ClassSystemActivity classsystemactivity) {
        activity = classsystemactivity;
    }

    @Override
    public void onClick(View view) {
        // Without a network the handler stops after a long toast, so neither screen opens.
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.session.isLogin()) {
            Intent intent = new Intent(activity, EnrollCourseActivity.class);
            intent.putExtra("classId", activity.id);
            intent.putExtra("systemID", activity.encryptedClassId);
            // The "sign" extra is "enroll" on this path and "go_back" on the login path, so each
            // target screen can tell which path opened it.
            intent.putExtra("sign", "enroll");
            // Reads classDetail and agencyDetail directly, so both must be non-null before this
            // button is clicked.
            intent.putExtra("StudentNum", activity.classDetail.getStudentNum());
            intent.putExtra("CanPay", activity.agencyDetail.getCanPay());
            intent.putExtra("AgencyName", activity.agencyDetail.getAgencyName());
            activity.startActivity(intent);
        } else {
            Intent loginIntent = new Intent(activity, com.peldetra.LoginActivity.class);
            loginIntent.putExtra("sign", "go_back");
            activity.startActivity(loginIntent);
        }
    }
}
