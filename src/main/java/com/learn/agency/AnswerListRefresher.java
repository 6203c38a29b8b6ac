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
        if (activity.classloadingDialog != null)
        {
            activity.classloadingDialog.dismiss();
        }
        activity.classSystemListListView.onRefreshComplete();
        try
        {
            if (activity.classPage == 2)
            {
                if (activity.classLoadedItems != null && activity.classLoadedItems.size() > 0)
                {
                    activity.classNoData.setVisibility(View.GONE);
                }
                else
                {
                    activity.classNoData.setVisibility(View.VISIBLE);
                }
            }
            if (activity.classItems == null)
            {
                activity.classItems = new ArrayList();
            }
            System.out.println("aaaaaaaaa：" + activity.classLoadedItems.size());
            if (activity.classLoadedItems != null && activity.classLoadedItems.size() > 0)
            {
                for (int i = 0; i < activity.classLoadedItems.size(); i++)
                {
                    activity.classItems.add((Question) activity.classLoadedItems.get(i));
                }
            }

            System.out.println("ccccccccc：" + activity.classItems.size());

            if (activity.classItems != null && activity.classItems.size() > 0)
            {
                System.out.println("dddddddddd：" + activity.classItems.size());
                if (activity.classLoadedItems != null && activity.classLoadedItems.size() >= 20)
                {
                    activity.classSystemListListView.setCanLoadMore(true);
                    activity.classSystemListListView.setCanRefresh(true);
                    activity.classSystemListListView.setOnLoadMoreListener(activity);
                }
                else
                {
                    activity.classSystemListListView.setCanLoadMore(false);
                    activity.classSystemListListView.setCanRefresh(true);
                    activity.classSystemListListView.setOnLoadMoreListener(activity);
                }

                System.out.println("eeeeeeeeeee：" + activity.classItems.size());
                System.out.println("ggggggggggg:" + activity.classPage);
                if (activity.classPage == 2)
                {

                    System.out.println("bbbbbbbbbbbbbb：" + activity.classItems.size());
                    activity.classAdapter = new AgencyQuestionAdapter2(activity, activity.classItems, activity
                            .getIntent().getStringExtra("agencyId"));
                    activity.classSystemListListView.setAdapter(activity.classAdapter);
                }
                else if (activity.classPage > 2)
                {
                    System.out.println("fffffffffffff：" + activity.classItems.size());
                    activity.classAdapter.notifyDataSetChanged();
                    activity.classSystemListListView.setSelection(activity.classItems.size()
                            - activity.classLoadedItems.size() - 1);
                }
            }
            else
            {
                activity.classSystemListListView.setCanLoadMore(false);
                activity.classSystemListListView.setCanRefresh(true);
                activity.classSystemListListView.setOnLoadMoreListener(activity);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
