/*
 * Click handler for one hot-search label. It hides the strip, copies the label into the search
 * box, closes the keyboard and reruns the query from page 1. It reaches the fragment through the
 * runnable's owner field.
 */
package com.learn.sch.agency;

import android.view.View;
import android.widget.TextView;

class HotSearchClickListener implements View.OnClickListener {
    private final TextView textView;
    final HotSearchRunnable owner;
    HotSearchClickListener(HotSearchRunnable hotSearchRunnable, TextView hotTv) {
        owner = hotSearchRunnable;
        textView = hotTv;
    }

    @Override
    public void onClick(View v) {
        owner.owner.hotSearchLayout.setVisibility(View.GONE);
        owner.owner.searchInput.setText(textView.getText().toString());
        owner.owner.page = 1;
        owner.owner.visibleCourses.clear();
        owner.owner.inputManager.hideSoftInputFromWindow(
                owner.owner.searchInput.getWindowToken(), 0);

        owner.owner.reloadCourses();
    }
}
