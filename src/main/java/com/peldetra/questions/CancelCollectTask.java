/*
 * Handles the reply to a remove-favourite request on the intro screen. It closes any loading
 * dialog and parses a status out of answerCode into fileCode. Status "0" shows a failure toast.
 * Status "1" or "2" resets the icon, label and collected flag to the not-favourited state.
 */
package com.peldetra.questions;

import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.ApiClient;

class CancelCollectTask implements Runnable
{
    final TestIntroduceActivity activity;

    CancelCollectTask(TestIntroduceActivity activity)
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
        ApiClient client = new ApiClient();
        activity.fileCode = client.parseStatus(activity.answerCode);
        // Any other status changes nothing and shows no toast.
        if (activity.fileCode.equals("0"))
        {
            Toast.makeText(activity, "取消收藏失败！", Toast.LENGTH_SHORT).show();
        }
        else if (activity.fileCode.equals("1") || activity.fileCode.equals("2"))
        {
            Toast.makeText(activity, "取消收藏成功！", Toast.LENGTH_SHORT).show();
            activity.collectionImage.setImageResource(R.drawable.collect);
            activity.collectionText.setText("收藏");
            activity.collected = false;
        }
    }
}
