/*
 * Switches the teacher text to the agency-style layout: it shows introduceAgencyLayout, hides
 * introduceLayout and puts a single text into introduceMoreText.
 */
package com.peldetra;

import android.view.View;

final class TeacherDetailsCollapseTextClickListener implements View.OnClickListener {
    final TeacherDetailsActivity activity;

    TeacherDetailsCollapseTextClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.introduceAgencyLayout.setVisibility(View.VISIBLE);
        activity.introduceLayout.setVisibility(View.GONE);

        // The introduction wins over the summary. When both are empty, introduceMoreText keeps its
        // earlier visibility and text. The leading spaces indent the first line.
        if (activity.teacherInfo.getIntroduction() != null
                && !activity.teacherInfo.getIntroduction().equals("")) {
            activity.introduceMoreText.setVisibility(View.VISIBLE);
            activity.introduceMoreText.setText("       "
                    + activity.teacherInfo.getIntroduction());
        } else if (activity.teacherInfo.getSummary() != null
                && !activity.teacherInfo.getSummary().equals("")) {
            activity.introduceMoreText.setVisibility(View.VISIBLE);
            activity.introduceMoreText.setText("       "
                    + activity.teacherInfo.getSummary());
        }
    }
}
