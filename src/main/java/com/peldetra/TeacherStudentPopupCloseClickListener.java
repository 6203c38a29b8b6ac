/*
 * Closes the activity's searchDialog when the cancel view is clicked; with no dialog the click
 * does nothing.
 */
package com.peldetra;

import android.view.View;

// Cancel
class TeacherStudentPopupCloseClickListener implements View.OnClickListener
{
    public TeacherStudentPopupCloseClickListener(TeacherStudentActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if(activity.searchDialog != null)
            activity.searchDialog.dismiss();
    }

    private final TeacherStudentActivity activity;
}
