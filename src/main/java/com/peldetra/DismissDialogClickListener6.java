/*
 * Click listener that dismisses the ScaledDialog given at construction, if there is one. The
 * activity reference is stored but never used by the click.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.utils.ScaledDialog;

final class DismissDialogClickListener6 implements android.view.View.OnClickListener {
    private final ScaledDialog dialog;
    final TeacherClassActivity activity;

    DismissDialogClickListener6(TeacherClassActivity activity, ScaledDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog != null)
            dialog.dismiss();
    }
}
