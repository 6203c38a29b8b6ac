/*
 * Submits the question typed in contentEt for the current agency. It checks the network and that
 * the text is non-empty, then URL-encodes the text and builds an addQues request in the activity's
 * url field. AskThread then sends that request off the UI thread.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

import java.net.URLEncoder;

class AskClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    AskClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.pendingUrl = activity.contentEt.getText().toString();
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT)
                    .show();
        } else if ((activity.pendingUrl != null) && (!activity.pendingUrl.equals(""))) {
            // Senders with no stored user id are sent as "-1".
            String userId = "-1";
            if ((activity.session.getUserId() != null)
                    && (!activity.session.getUserId()
                            .equals(""))) {
                userId = activity.session.getUserId();
            }
            try {
                // UTF-8 URL encoding keeps spaces, "&" and non-ASCII text from breaking the query
                // string; for example "a b" becomes "a+b".
                activity.pendingUrl = URLEncoder.encode(activity.pendingUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.url = "http://www.school.example:8086/schoolapp/teacherInterface.do?addQues&userID="
                    + userId
                    + "&toID="
                    + activity.agencyId
                    + "&quesType=1&content=" + activity.pendingUrl;
            // The loading dialog is shown before the thread starts, so AskThread's error path has
            // a loadingDialog to dismiss.
            activity.showLoading();
            new AskThread(this).start();
        } else {
            Toast.makeText(activity.getApplicationContext(), "内容不能为空！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
