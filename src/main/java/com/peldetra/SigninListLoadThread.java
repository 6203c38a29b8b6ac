/*
 * Loads an activity's sign-in list on a background thread, from the server when online or from a
 * cached file when offline. It parses the text into signedList and always posts loadRunnable to
 * the handler so the UI can refresh.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;

class SigninListLoadThread extends Thread {
    SigninListLoadThread(final SigninActivity signinactivity)
    {
        super();
    	activity = signinactivity;
    }

    public void run() {
        super.run();
        try {
       	 // signedList is reset to an empty list first, so a failed or empty response leaves the UI
       	 // an empty list rather than stale data.
       	 activity.signedList = new ArrayList();
       	activity.signedList.clear();
            String s = (new StringBuilder(
                    "http://www.eduapp.example:8086/eduapp/activityInterface.do?getsignin&activity="))
                    .append(DesCipher.encrypt(activity.activityId, "YOUR_KEY"))
                    .append("&user=").append(activity.userId)
                    .append("&page=").append("1").append("&size=100&abc=")
                    .append("YOUR_API_SECRET")
                    .toString();
            String string = "";
            if (AppUtils.isNetworkConnected(activity)) {
                ApiClient apiclient = new ApiClient();
                 string = apiclient.httpGetText(s);
                // Each online response is saved under the name signin_list_ plus the activity id;
                // the offline branch reads that same name, with .txt, from Constants.learnDir.
                ApiClient.saveTextToFile("signin_list_" + activity.activityId, string, ".txt");
            } else {
                string = ApiClient
                        .readFileText((new StringBuilder(Constants.learnDir))
                                .append("signin_list_").append(activity.activityId)
                                .append(".txt").toString());
            }
            if (string != null && !string.equals("")) {
                ApiClient apiclient2;
                apiclient2 = new ApiClient();
                activity.signedList = apiclient2
                        .parseSignIns(string);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity. handler.post(activity.loadRunnable);
    }

	final SigninActivity activity;
}
