/*
 * Calls the server's delete endpoint for one custom track on a background thread, then posts
 * deleteTask to deleteHandler with the parsed result.
 */
package com.peldetra.parentcircle;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

class DeleteTrackThread extends Thread {
    final GrowthTrackListActivity activity;

    DeleteTrackThread(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The record id is activity.extraYear, the DES-encrypted id stored by
            // TrackItemLongClickListener. The built URL goes in extraMonth and the raw reply in
            // extraStart.
            activity.extraMonth = "http://www.growthtrack.example:8086/growthapp/growthPathInterface.do?deleteCustomGrowpath&userid="
                    + activity.userId + "&recordid="
                    + activity.extraYear;
            // When offline, pendingTrack keeps whatever it held before, and deleteTask is still
            // posted.
            if (AppUtils.isNetworkConnected(activity)) {
                String urlPath = activity.extraMonth;
                ApiClient httpGet = new ApiClient();
                activity.extraStart = httpGet.httpGetText(urlPath);
                System.out.println("删除轨迹接口》》》" + activity.extraMonth);
                ApiClient apiClient = new ApiClient();
                activity.pendingTrack = apiClient
                        .parseStatusMessage(activity.extraStart);
            }
            activity.deleteHandler.post(activity.deleteTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
