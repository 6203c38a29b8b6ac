/*
 * Background thread that loads the detail for the fragment's agencyId, parses it and leaves the
 * results and several preferences on the fragment. It then posts refreshRunnable to postHandler,
 * so the view update runs on that handler's thread. When online, the text comes from the server
 * and is cached to a file. When offline, that cached file is read instead. The refresh is posted
 * on success and after any exception, so the UI step runs in both cases.
 */
package com.learn.sch.agency;

import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.learn.assisteducation.HomeActivity;

import java.net.URLEncoder;

class AgencyDetailLoader extends Thread {
    final AgencyCenterFragment activity;

    AgencyDetailLoader(AgencyCenterFragment activitycenterfragment) {
        activity = activitycenterfragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The request URL is kept on the fragment in cachedText. lastUpdateTime is URL-encoded
            // with the platform default charset.
            activity.cachedText = "http://www.learning-portal.example:8086/portalapp/userInterface.do?agencyuserbyid&userid=" + activity.agencyId + "&date=" + URLEncoder.encode(activity.lastUpdateTime);
            System.out.println("i-->" + activity.count);
            activity.count++;
            if (AppUtils.isNetworkConnected(HomeActivity.instance))
            {
                activity.baseInfo = (new ApiClient()).httpGetText(activity.cachedText);
                ApiClient.saveTextToFile("agency_detail", activity.baseInfo, ".txt");
            } else
            {
                activity.baseInfo = ApiClient.readFileText(Constants.learnDir + "agency_detail.txt");
            }
            activity.agencyList = (new ApiClient()).parseAgencyWithSubs(activity.baseInfo);
            if (activity.agencyList != null && activity.agencyList.size() > 0)
            {
                // An agency type of 0 is stored as parent flag "1" and any other number as "2". A
                // non-numeric type throws and jumps to the catch, which still posts the refresh.
                if (Integer.parseInt(((AgencyInfo)activity.agencyList.get(0)).getAgencyType()) == 0)
                    activity.prefs.saveParentAgency("1");
                else
                    activity.prefs.saveParentAgency("2");
                activity.prefs.saveAgencyId(((AgencyInfo)activity.agencyList.get(0)).getAgencyId());
                if (((AgencyInfo)activity.agencyList.get(0)).getItems() != null && ((AgencyInfo)activity.agencyList.get(0)).getItems().size() > 0) {
                    // agencyClasses, the second cache file and the head image are set only when
                    // the first agency has sub-items. Otherwise agencyClasses keeps its earlier
                    // value.
                    activity.agencyClasses = activity.agencyList;
                    ApiClient.saveTextToFile("agency_detail_sut", activity.baseInfo, ".txt");
                    activity.prefs.saveHeadImage(((AgencyInfo)activity.agencyList.get(0)).getPhotoUrl());
                }
            }
            activity.postHandler.post(activity.refreshRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.postHandler.post(activity.refreshRunnable);
        }
    }
}
