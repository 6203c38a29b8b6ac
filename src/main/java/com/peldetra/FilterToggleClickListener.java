/*
 * Filter button on the teacher class screen. While firstLoad is true, a tap closes any open type
 * dialog. Otherwise it opens the dialog with defaultTypes and sets firstLoad, so taps alternate
 * between opening and closing.
 */
package com.peldetra;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
    final TeacherClassActivity activity;

    FilterToggleClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.firstLoad) {
            if (activity.areaDialog != null) {
                activity.areaDialog.dismiss();
            }
        } else {
            activity.showTypeDialog(activity.defaultTypes);
            activity.firstLoad = true;
        }
    }
}
