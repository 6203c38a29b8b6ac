/*
 * Confirm handler for NewsActivity's delete dialog. With a network connection it asks the activity
 * to delete the record at the captured URL and then closes the dialog. Offline it only shows a
 * toast and leaves the dialog open.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class ActionClickListener implements View.OnClickListener {
    final NewsActivity activity;
    private final String url;

    ActionClickListener(NewsActivity newsactivity, String url) {
        activity = newsactivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            activity.deleteRecord(url);
            if (activity.deleteDialog != null)
                activity.deleteDialog.dismiss();
        }
    }
}
