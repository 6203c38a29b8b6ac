/*
 * Toggles the teacher's class list. Each click flips activity.expanded and hides or shows
 * teacherClassesLayout. The icon is new_close while the list is open and new_open while it is
 * closed.
 */
package com.peldetra;

import android.view.View;

class TeacherDetailsToggleClickListener implements View.OnClickListener {
    final TeacherDetailsActivity activity;

    TeacherDetailsToggleClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.expanded) {
            activity.expanded = false;
            activity.teacherClassesIv
                    .setImageResource(R.drawable.new_open);
            activity.teacherClassesLayout.setVisibility(View.GONE);
        } else {
            activity.expanded = true;
            activity.teacherClassesIv
                    .setImageResource(R.drawable.new_close);
            activity.teacherClassesLayout.setVisibility(View.VISIBLE);
        }
    }
}
