/*
 * Closes any loading dialog, then has the intro screen bind its paper data. An exception from
 * bindPaperData is only printed, so the dialog is gone either way.
 */
package com.peldetra.questions;

class IntroduceLoadTask implements Runnable
{
    final TestIntroduceActivity activity;

    IntroduceLoadTask(TestIntroduceActivity activity)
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
        try
        {
            activity.bindPaperData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
