/*
 * Updates an AgencyAnswerActivity after a batch of answered questions arrives. It dismisses the
 * progress dialog, ends the pull-to-refresh, appends answeredLoadedItems to answeredItems, and
 * configures the list. An answerPage of 2 is treated as the first batch: it decides the no-data
 * image and creates a fresh adapter. Values above 2 reuse the adapter and scroll. Load-more stays
 * on only when the latest batch had 20 or more items.
 */
package com.learn.agency;

import android.view.View;

import com.peldetra.adapter.AgencyQuestionAdapter2;
import com.peldetra.model.Question;

import java.util.ArrayList;

class AnswerListRefresher implements Runnable
{

    final AgencyAnswerActivity activity;

    AnswerListRefresher(AgencyAnswerActivity agencyanswerActivity)
    {
        super();
        activity = agencyanswerActivity;
    }

    @Override
    public void run()
    {
        // The dialog is dismissed only if one exists.
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        activity.answerListView.stopRefresh();
        try
        {
            // The no-data image is decided only for the first batch, and later batches leave it as
            // it was.
            if (activity.answerPage == 2)
            {
                if (activity.answeredLoadedItems != null && activity.answeredLoadedItems.size() > 0)
                {
                    activity.noDataImage.setVisibility(View.GONE);
                }
                else
                {
                    activity.noDataImage.setVisibility(View.VISIBLE);
                }
            }
            // The accumulated list is created lazily. This class only appends to it and never
            // clears it.
            if (activity.answeredItems == null)
            {
                activity.answeredItems = new ArrayList();
            }
            System.out.println("aaaaaaaaa：" + activity.answeredLoadedItems.size());
            if (activity.answeredLoadedItems != null && activity.answeredLoadedItems.size() > 0)
            {
                for (int i = 0; i < activity.answeredLoadedItems.size(); i++)
                {
                    activity.answeredItems.add((Question) activity.answeredLoadedItems.get(i));
                }
            }

            System.out.println("ccccccccc：" + activity.answeredItems.size());

            if (activity.answeredItems != null && activity.answeredItems.size() > 0)
            {
                System.out.println("dddddddddd：" + activity.answeredItems.size());
                // Twenty items means a full batch, so more may follow. A shorter batch disables
                // load-more but keeps pull-to-refresh.
                if (activity.answeredLoadedItems != null && activity.answeredLoadedItems.size() >= 20)
                {
                    activity.answerListView.setLoadMoreEnabled(true);
                    activity.answerListView.setRefreshEnabled(true);
                    activity.answerListView.setOnLoadMoreListener(activity);
                }
                else
                {
                    activity.answerListView.setLoadMoreEnabled(false);
                    activity.answerListView.setRefreshEnabled(true);
                    activity.answerListView.setOnLoadMoreListener(activity);
                }

                System.out.println("eeeeeeeeeee：" + activity.answeredItems.size());
                System.out.println("ggggggggggg:" + activity.answerPage);
                if (activity.answerPage == 2)
                {

                    System.out.println("bbbbbbbbbbbbbb：" + activity.answeredItems.size());
                    // The adapter also receives the agencyId extra from the activity's own intent.
                    activity.answerAdapter = new AgencyQuestionAdapter2(activity, activity.answeredItems, activity
                            .getIntent().getStringExtra("agencyId"));
                    activity.answerListView.setAdapter(activity.answerAdapter);
                }
                else if (activity.answerPage > 2)
                {
                    System.out.println("fffffffffffff：" + activity.answeredItems.size());
                    activity.answerAdapter.notifyDataSetChanged();
                    // Scrolls to the last item of the previous batch: with 40 items after
                    // appending 20, the index is 40 - 20 - 1 = 19.
                    activity.answerListView.setSelection(activity.answeredItems.size()
                            - activity.answeredLoadedItems.size() - 1);
                }
            }
            else
            {
                activity.answerListView.setLoadMoreEnabled(false);
                activity.answerListView.setRefreshEnabled(true);
                activity.answerListView.setOnLoadMoreListener(activity);
            }

        }
        catch (Exception e)
        {
            // Any exception is printed, and the rest of the list setup for this run is skipped.
            e.printStackTrace();
        }
    }

}
