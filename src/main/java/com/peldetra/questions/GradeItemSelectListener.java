/*
 * Listener bound to one grade group by index. On a click it looks up that group's child at the
 * clicked position, returns its id and name as GradeID and GradeName with RESULT_OK, and closes
 * the chooser.
 */
package com.peldetra.questions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.CategoryInfo;

/**
 * Function: 年级列表点击监听器
 */
class GradeItemSelectListener implements AdapterView.OnItemClickListener
{
    final ChooseGradeActivity activity;
    private final int gradePosition;

    GradeItemSelectListener(ChooseGradeActivity activity, int gradePosition)
    {
        this.activity = activity;
        this.gradePosition = gradePosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent data = new Intent();
        // Both lookups walk the same path, gradeGroups at gradePosition, then its children at
        // position, so the id and name always come from the same child.
        data.putExtra("GradeID", ((CategoryInfo) ((CategoryInfo) activity.gradeGroups.get(gradePosition)).getChildren().get(position)).getId());
        data.putExtra("GradeName", ((CategoryInfo) ((CategoryInfo) activity.gradeGroups.get(gradePosition)).getChildren().get(position)).getName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
