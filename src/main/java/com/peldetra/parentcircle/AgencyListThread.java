/*
 * Runs an agency name search off the UI thread and hands the parsed result back to the activity
 * through its handler.
 */
package com.peldetra.parentcircle;

import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;

class AgencyListThread extends Thread {
    final GrowthTrackAddActivity activity;
    private final String agencyName;

    AgencyListThread(GrowthTrackAddActivity activity, String name) {
        this.activity = activity;
        this.agencyName = name;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The name is URL-encoded as UTF-8 so spaces and non-ASCII characters fit in the
            // query; the full request URL is kept in activity.agencyId and the raw reply in
            // activity.agencyCode.
            activity.agencyId = "http://www.growthtrack.example:8086/growthapp/agencyInterface.do?findAgencyByName&agencyName=" + URLEncoder.encode(agencyName, "UTF-8");
            activity.agencyCode = new ApiClient().httpGetText(activity.agencyId.toString());
            System.out.println("机构列表接口》》》" + activity.agencyId);
            // The old list object is emptied before being replaced, so any adapter still holding
            // it sees it empty.
            activity.agencies.clear();
            activity.agencies = new ApiClient().parseAgencyList(activity.agencyCode);
            // searchTask is posted only after the new list is in place; on any exception nothing
            // is posted.
            activity.handler.post(activity.searchTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
