/*
 * Validates a comment before posting it. When the network is up and contentEt holds text, it sets
 * the addComment endpoint in the activity's url, shows loading and starts CommentThread, which
 * uploads the text stored in pendingUrl.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CommentClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    CommentClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The text is not URL-encoded here because it goes to postShareContent as its own
            // argument rather than being appended to url.
            activity.pendingUrl = activity.contentEt.getText().toString();
            if ((activity.pendingUrl != null) && (!activity.pendingUrl.equals(""))) {
                activity.url = "http://www.school.example:8086/schoolapp/agencyComment.do?addComment";
                activity.showLoading();
                new CommentThread(this).start();
            } else {
                Toast.makeText(activity.getApplicationContext(), "内容不能为空！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
