/*
 * Puts the remark field into edit mode: it swaps the edit icon for the save icon, makes the field
 * focusable, and toggles the soft keyboard.
 */
package com.peldetra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditClickListener implements View.OnClickListener {
    final ScheduleDetailsActivity activity;

    EditClickListener(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.editIv.setVisibility(View.GONE);
        activity.saveIv.setVisibility(View.VISIBLE);
        // Both focusable flags are set so the field can take focus from a tap.
        activity.remarkEdit.setFocusable(true);
        activity.remarkEdit.setFocusableInTouchMode(true);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.remarkEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility. HIDE_IMPLICIT_ONLY matters only when
        // the toggle hides it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
