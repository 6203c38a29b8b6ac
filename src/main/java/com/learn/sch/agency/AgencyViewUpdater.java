/*
 * Applies a finished detail load to the fragment's views. It dismisses the loading dialog, then
 * either shows the reload button when baseInfo is empty, or fills in the agency info and chooses
 * between the sub-item list and the plain content layout. It reads baseInfo, agencyList and
 * tabType from the fragment, so it has to run after the loading thread has set them.
 */
package com.learn.sch.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.TextListAdapter;
import com.peldetra.model.AgencyInfo;
import com.learn.assisteducation.HomeActivity;

class AgencyViewUpdater implements java.lang.Runnable {
    final AgencyCenterFragment activity;

    AgencyViewUpdater(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            // Null or empty baseInfo means nothing came from the server or the cache. A toast is
            // shown, the reload button appears and both content views are hidden.
            if (activity.baseInfo == null || activity.baseInfo.equals(""))
            {
                Toast.makeText(HomeActivity.instance, "\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5!", Toast.LENGTH_LONG).show();
                activity.reloadButton.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.contentList.setVisibility(View.GONE);
                return;
            }
            activity.firstLaunch = false;
            // Only tabType "1" uses the sub-item list, and only when the first agency has items.
            // fillAgencyInfo is called on all three branches that follow.
            if (activity.tabType.equals("1")) {
                if (activity.agencyList != null && ((AgencyInfo)activity.agencyList.get(0)).getItems() != null && ((AgencyInfo)activity.agencyList.get(0)).getItems().size() > 0)
                {
                    activity.contentList.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    TextListAdapter textlistadapter = new TextListAdapter(HomeActivity.instance, ((AgencyInfo)activity.agencyList.get(0)).getItems());
                    activity.contentList.setAdapter(textlistadapter);
                    activity.fillAgencyInfo();
                } else
                {
                    activity.fillAgencyInfo();
                    activity.contentList.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }
            } else
            {
                activity.fillAgencyInfo();
                activity.contentList.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
