/*
 * Closes the delete confirmation dialog without deleting anything; the null check skips dismissal
 * when no dialog is held.
 */
package com.peldetra;

import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final MyHistoryActivity activity;

    DialogDismissListener2(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.deleteDialog != null) {
            this.activity.deleteDialog.dismiss();
        }
    }
}
