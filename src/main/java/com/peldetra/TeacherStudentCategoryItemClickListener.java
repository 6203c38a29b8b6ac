/*
 * Handles a pick in the category dialog. It shows the picked label in the activity's typeText,
 * sets the activity's filterMode from the row index and dismisses the dialog. filterMode then
 * decides which list TeacherStudentFilterItemClickListener reads.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.ScaledDialog;

class TeacherStudentCategoryItemClickListener implements AdapterView.OnItemClickListener {

    public TeacherStudentCategoryItemClickListener(TeacherStudentActivity.TeacherStudentClickListener teacherstudentclicklistener, int ai[], ScaledDialog dialog) {
        owner = teacherstudentclicklistener;
        positions = ai;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // positions holds one string resource id per row, so row i's id is passed to setText.
        owner.activity.typeText.setText(positions[i]);
        // Rows 0 to 4 map to modes 1, 4, 3, 5 and 2; row 5 or any later row gives mode 6.
        if(i == 0)
            owner.activity.filterMode = 1;
        else if(i == 1)
            owner.activity.filterMode = 4;
        else if(i == 2)
            owner.activity.filterMode = 3;
        else if(i == 3)
            owner.activity.filterMode = 5;
        else if(i == 4)
            owner.activity.filterMode = 2;
        else
            owner.activity.filterMode = 6;
        if(dialog != null)
            dialog.dismiss();
    }

    private final int positions[];
    private final ScaledDialog dialog;
    final TeacherStudentActivity.TeacherStudentClickListener owner;

}
