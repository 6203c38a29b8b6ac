/*
 * Background thread that submits the cooperation form. It stamps the fields with the current time,
 * signs them, posts them as form pairs and then posts timeoutTask back to the UI. The same five
 * fields and the timestamp go both into a map for AppUtils.signMap and into the pair list, and the
 * last pair in the list is the resulting sign.
 */
package com.peldetra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import org.apache.http.message.BasicNameValuePair;

class CooperativeAgentSubmitThread extends Thread {

    final CooperativeAgentActivity activity;
    private final String company;
    private final String username;
    private final String mobileNumber;
    private final String code;
    private final String email;

    CooperativeAgentSubmitThread(CooperativeAgentActivity cooperativeagentactivity,
                                 String company,
                                 String username,
                                 String mobileNumber,
                                 String code,
                                 String email) {
        activity = cooperativeagentactivity;
        this.company = company;
        this.username = username;
        this.mobileNumber = mobileNumber;
        this.code = code;
        this.email = email;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The time is read once and used for both the signed map and the posted pair, so the
            // signature covers exactly the value that is sent.
            long currentTimeMillis = System.currentTimeMillis();
            StringBuffer stringbuffer = (new StringBuffer()).append("http://www.edu.example:8086/eduapp/setInterface.do?agencycooperation");
            Map map = new HashMap();
            map.put("company", company);
            map.put("username", username);
            map.put("mobilenumber", mobileNumber);
            map.put("code", code);
            map.put("email", email);
            // The timestamp is sent as a decimal string of milliseconds; a value of 1234 is sent
            // as "1234".
            map.put("timestamp", (new StringBuilder(String.valueOf(currentTimeMillis))).toString());
            String sign = AppUtils.signMap(map);
            List list = new ArrayList();
            list.add(new BasicNameValuePair("company", company));
            list.add(new BasicNameValuePair("username", username));
            list.add(new BasicNameValuePair("mobilenumber", mobileNumber));
            list.add(new BasicNameValuePair("code", code));
            list.add(new BasicNameValuePair("email", email));
            list.add(new BasicNameValuePair("timestamp", (new StringBuilder(String.valueOf(currentTimeMillis))).toString()));
            // sign is appended only to the posted list and not to the map, so it is not part of
            // its own input.
            list.add(new BasicNameValuePair("sign", sign));
            // Offline, no request is made and resultText keeps its earlier value, yet timeoutTask
            // is still posted.
            if (AppUtils.isNetworkConnected(activity)) {
                ApiClient apiclient = new ApiClient();
                activity.resultText = apiclient.postForm(stringbuffer.toString(), list);
            }
            activity.timeoutHandler.post(activity.timeoutTask);
        } catch (Exception exception) {
            // When an exception is thrown, timeoutTask is not posted, so the loading dialog is
            // dismissed here instead.
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();
            exception.printStackTrace();
        }
    }
}
