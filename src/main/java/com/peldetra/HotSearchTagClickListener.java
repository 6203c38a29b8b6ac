/*
 * Runs a search for a tapped hot keyword. It hides the tag area, copies the tag's text into
 * searchEdit, restarts paging, hides the keyboard and calls loadActivities on the activity reached
 * through the runnable.
 */
package com.peldetra;

import android.view.View;
import android.widget.TextView;

/**
 * 热词点击事件
 * 
 */
class HotSearchTagClickListener implements View.OnClickListener {
    final HotSearchTagsRunnable runnable;
    private final TextView tagView;

    HotSearchTagClickListener(HotSearchTagsRunnable hotSearchTagsRunnable, TextView textView) {
        runnable = hotSearchTagsRunnable;
        tagView = textView;
    }

    @Override
    public void onClick(View v) {
        runnable.activity.hotSearchLayout.setVisibility(View.GONE);

        runnable.activity.searchEdit.setText(tagView.getText().toString());
        // Page 1 with the old results cleared, so the new search starts from an empty list.
        runnable.activity.page = 1;
        if (runnable.activity.activities != null) {
            runnable.activity.activities.clear();
        }
        runnable.activity.inputMethodManager.hideSoftInputFromWindow(runnable.activity.searchEdit.getWindowToken(), 0);
        runnable.activity.loadActivities();
    }
}
