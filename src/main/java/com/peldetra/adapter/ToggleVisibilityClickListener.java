/*
 * Switches one question row's answer layout between VISIBLE and GONE each time its answer count is
 * tapped; any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.LinearLayout;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final AgencyQuestionAdapter owner;
    private final LinearLayout contentLayout;

    ToggleVisibilityClickListener(AgencyQuestionAdapter outer, LinearLayout layout) {
        owner = outer;
        contentLayout = layout;
    }

    @Override
    public void onClick(View view) {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
