/*
 * Send handler for the schedule remark. It resets the icons to edit mode, refuses when offline or
 * when the field is empty, and otherwise hides the keyboard and calls startSessionCheck on the
 * activity.
 */
package com.peldetra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class SendNoteClickListener implements View.OnClickListener {
    final ScheduleDetailsActivity activity;

    SendNoteClickListener(ScheduleDetailsActivity scheduleDetailsActivity) {
        activity = scheduleDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // The icons switch back before any check, so they reset even when sending is refused.
        activity.editIv.setVisibility(View.VISIBLE);
        activity.saveIv.setVisibility(View.GONE);
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            // Only the exact empty string is refused, so whitespace-only text passes.
            if (activity.remarkEdit.getText().toString().equals("")) {
                Toast.makeText(activity, "请输入内容", Toast.LENGTH_LONG).show();
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the focused view's window token before
                // startSessionCheck runs.
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                activity.startSessionCheck();
            }
        }
    }
}
