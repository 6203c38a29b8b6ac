/*
 * Runs once grades have loaded: it closes any loading dialog and then calls showGrades on the
 * activity.
 */
package com.peldetra.questions;

class GradeRefreshTask implements Runnable
{
    final ChooseGradeActivity activity;

    GradeRefreshTask(ChooseGradeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.loadingDialog != null)
        {
            activity.loadingDialog.dismiss();
        }
        activity.showGrades();
    }
}
