/*
 * Starts a fresh agency search when the search field's editor action fires. Offline, it shows a
 * toast through HomeActivity.instance and returns false, so the event is not consumed. Otherwise
 * it resets paging to page 1, empties the agency list, and returns true.
 */
package com.peldetra;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.learn.assisteducation.HomeActivity;

class EditorActionListener implements TextView.OnEditorActionListener {
    final MymapActivity activity;

    EditorActionListener(MymapActivity mymapActivity) {
        activity = mymapActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
            Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            int agencyNum = 1;
            activity.page = agencyNum;
            if (activity.agencies != null && activity.agencies.size() != 0) {
                activity.agencies.clear();
            }
            // Connectivity is checked again against the application context. Only when this check
            // passes are the map cleared and SearchTask started, yet the event is still reported
            // as handled.
            if (AppUtils.isNetworkConnected(activity.getApplicationContext())) {
                activity.baiduMap.clear();
                activity.new SearchTask().execute(new Void[0]);
            }
            handled = true;
        }

        return handled;
    }
}
