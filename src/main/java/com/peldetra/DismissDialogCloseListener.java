/*
 * Closes the ScaledDialog passed in when the view is clicked. A null dialog makes the click do
 * nothing, and the held activity is not touched.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.utils.ScaledDialog;

final class DismissDialogCloseListener implements android.view.View.OnClickListener {
    private final ScaledDialog dialog;
    final TeacherClassActivity activity;

    DismissDialogCloseListener(TeacherClassActivity activity, ScaledDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog != null)
            dialog.dismiss();
    }
}
