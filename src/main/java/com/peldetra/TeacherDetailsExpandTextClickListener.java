/*
 * Shows introduceLayout instead of introduceAgencyLayout and fills its two texts: the introduction
 * goes into specialtyText and the summary into summaryText.
 */
package com.peldetra;

import android.view.View;

final class TeacherDetailsExpandTextClickListener implements View.OnClickListener {
    final TeacherDetailsActivity activity;

    TeacherDetailsExpandTextClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.introduceAgencyLayout.setVisibility(View.GONE);
        activity.introduceLayout.setVisibility(View.VISIBLE);

        // Both texts can show at once here, and an empty one keeps its earlier state. The leading
        // spaces indent the first line.
        if (activity.teacherInfo.getIntroduction() != null &&
                !activity.teacherInfo.getIntroduction().equals("")) {
            activity.specialtyText.setVisibility(View.VISIBLE);
            activity.specialtyText
                    .setText("       " + activity.teacherInfo.getIntroduction());
        }
        if (activity.teacherInfo.getSummary() != null &&
                !activity.teacherInfo.getSummary().equals("")) {
            activity.summaryText.setVisibility(View.VISIBLE);
            activity.summaryText
                    .setText("       " + activity.teacherInfo.getSummary());
        }
    }
}
