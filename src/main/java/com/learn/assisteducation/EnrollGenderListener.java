/*
 * Keeps the gender text field in step with the selected gender radio button.
 */
package com.learn.assisteducation;

import android.widget.RadioGroup;

import com.peldetra.R;

class EnrollGenderListener implements RadioGroup.OnCheckedChangeListener {

    final EnrollCourseActivity activity;

    EnrollGenderListener(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The enroll_boy button sets "男" and enroll_girl sets "女". Any other checked ID, including
        // -1 when the selection is cleared, leaves the text as it was.
        switch (checkedId) {
            case R.id.enroll_boy:
                activity.genderText.setText("男");
                break;
            case R.id.enroll_girl:
                activity.genderText.setText("女");
                break;
            default:
                break;
        }
    }
}
