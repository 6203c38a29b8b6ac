/*
 * Stores the checked gender on the activity as a code: "1" for the boy button and "0" for the girl
 * button; any other id leaves it unchanged.
 */
package com.peldetra;

import android.widget.RadioGroup;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BaseInfoActivity activity;

    GenderCheckListener(BaseInfoActivity baseinfoactivity) {
        activity = baseinfoactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        switch (i) {
            case R.id.baseinfo_boy:
                activity.gender = "1";
                return;

            case R.id.baseinfo_girl:
                activity.gender = "0";
                break;
        }
    }
}
