/*
 * Handles a tap on the enroll control of a CoursesAdapter row. It checks in order: without a
 * network it only shows a toast; when the user is not logged in it opens the login screen;
 * otherwise it opens the enrollment screen with the course's class id. The login check therefore
 * runs only when a network is present.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.Course;
import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.EnrollCourseActivity;

class CourseEnrollClickListener implements View.OnClickListener {
    final CoursesAdapter owner;
    private final int position;

    CourseEnrollClickListener(CoursesAdapter outer, int pos) {
        owner = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(owner.context)) {
            Toast.makeText(owner.context, R.string.intent_f, Toast.LENGTH_SHORT).show();
        } else if (!owner.dataHelper.isLoggedIn()) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            // The extra sign is set to "go_back" here, while the enrollment path below sets it to
            // "reserve", so each target screen receives a different value under the same key.
            intent.putExtra("sign", "go_back");
            owner.context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(owner.context, EnrollCourseActivity.class);
                // Any exception while reading the course or starting the screen is swallowed, and
                // the tap then has no visible effect.
                intent.putExtra("classId", ((Course) owner.items.get(position)).getClassId());
                intent.putExtra("sign", "reserve");
                owner.context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
