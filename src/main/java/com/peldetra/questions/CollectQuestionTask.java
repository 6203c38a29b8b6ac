/*
 * Handles the reply to an add-favourite request on the intro screen. It parses answerCode into a
 * summary string of the form status_count and refuses when the count is 20 or more. Otherwise it
 * maps the status to a toast. On status "1" or "2" it also switches the icon, label and collected
 * flag to the favourited state.
 */
package com.peldetra.questions;

import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.utils.ApiClient;

class CollectQuestionTask implements Runnable
{
    final TestIntroduceActivity activity;

    CollectQuestionTask(TestIntroduceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            ApiClient client = new ApiClient();
            String result = client.parseCollectionSummary(activity.answerCode);
            // Example: "1_5" gives status "1" and count 5, so the question is shown as favourited.
            // "2_20" is caught by the limit check first and only shows the folder-full toast. A
            // string without "_" throws and ends in the catch toast.
            String fileCode = result.split("_")[0];
            Integer totalCount = Integer.parseInt(result.split("_")[1]);
            if (totalCount >= 20)
            {
                Toast.makeText(activity, "收藏夹已满，请先清理收藏夹再收藏该试题！", Toast.LENGTH_SHORT).show();
            }
            else
            {
                if (fileCode.equals("0"))
                {
                    Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
                }
                else if (fileCode.equals("1"))
                {
                    Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
                    activity.collectionImage.setImageResource(R.drawable.cancel_collect);
                    activity.collectionText.setText("已收藏");
                    activity.collected = true;
                }
                else if (fileCode.equals("2"))
                {
                    Toast.makeText(activity, "您已经收藏！", Toast.LENGTH_SHORT).show();
                    activity.collectionImage.setImageResource(R.drawable.cancel_collect);
                    activity.collectionText.setText("已收藏");
                    activity.collected = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "收藏失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
