/*
 * Sends a new custom growth-track record to the server on a background thread, then posts saveTask
 * to the activity's handler so the UI can react to activity.createResponse. The form fields come
 * from activity state filled in earlier: sessionKey, selectedAgency (encrypted by
 * AgencyItemClickListener), encodedDate, photoData, and the title and description inputs.
 */
package com.peldetra.parentcircle;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CreateTrackThread extends Thread {
    final GrowthTrackAddActivity activity;

    CreateTrackThread(GrowthTrackAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("userid", activity.sessionKey));
            params.add(new BasicNameValuePair("agencyid", activity.selectedAgency));
            params.add(new BasicNameValuePair("taketime", activity.encodedDate));
            params.add(new BasicNameValuePair("title", activity.titleEdit.getText().toString()));
            String desc = activity.descEdit.getText().toString();
            // Any description that AppUtils.isEmptyString counts as empty is sent as an empty
            // string instead of the raw text.
            if (AppUtils.isEmptyString(desc)) {
                params.add(new BasicNameValuePair("description", ""));
            } else {
                params.add(new BasicNameValuePair("description", desc));
            }
            params.add(new BasicNameValuePair("filepath", activity.photoData));
            // Without a network connection no request is made and createResponse keeps its
            // previous value, yet saveTask is still posted below.
            if (AppUtils.isNetworkConnected(activity)) {
                String urlPath = "http://www.growthtrack.example:8086/growthapp/growthPathInterface.do?createNewCustomGrowPath";
                ApiClient httpClient = new ApiClient();
                activity.createResponse = httpClient.postForm(urlPath, params);
            }
            System.out.println("新增轨迹接口》》》http://www.growthtrack.example:8086/growthapp/growthPathInterface.do?createNewCustomGrowPath>>>" + activity.createResponse);
            // An exception at any step before this line is only printed, and saveTask is then not
            // posted.
            activity.handler.post(activity.saveTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
