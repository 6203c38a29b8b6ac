/*
 * Sends a sign-in for the current user to the server on a background thread and stores the parsed
 * status code in unusedText. It then posts signinRunnable and closes the loading dialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class SigninThread extends Thread {
    SigninThread(final SigninActivity signinactivity)
    {
        super();
        activity = signinactivity;
    }

    public void run() {
        super.run();
        String s = null;
        try {
        	String url = "http://www.eduapp.example:8086/eduapp/activityInterface.do?addsignin&activity="
                    + DesCipher.encrypt(activity.activityId, "YOUR_KEY")
                    + "&user="
                    + activity. decodedUserId
                    + "&abc=YOUR_API_SECRET";
            // When offline, no request is made and unusedText keeps its previous value, yet
            // signinRunnable is still posted below.
            if (AppUtils.isNetworkConnected(activity)) {
                ApiClient apiclient = new ApiClient();
                 s = apiclient.httpGetText(url);
            }
            if (s != null && !s.equals("")) {
                ApiClient apiclient1;
                apiclient1 = new ApiClient();
                activity. unusedText = apiclient1.parseStatusCode(s);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This is posted even after an exception, so the UI always gets a result.
        activity. signinHandler.post(activity.signinRunnable);
        if (activity.loadingDialog != null)
            activity. loadingDialog.dismiss();
    }

    final SigninActivity activity;
}
