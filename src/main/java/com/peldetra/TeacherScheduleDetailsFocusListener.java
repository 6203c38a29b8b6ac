package com.peldetra;

import android.view.View;

// Switches the edit button to the done state when the view gains focus
class TeacherScheduleDetailsFocusListener implements View.OnFocusChangeListener {
    public TeacherScheduleDetailsFocusListener(TeacherScheduleDetailsActivity activity) {

        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.editable = false;
            activity.editButton.setImageResource(R.drawable.btn_as_done);
        }
    }

    private final TeacherScheduleDetailsActivity activity;


}
