/*
 * Closes the activity's picker dialog when clicked; if the dialog was never created the click does
 * nothing.
 */
package com.peldetra;

import android.view.View;

class BankDialogDismissListener implements View.OnClickListener{
    final BankInfoActivity activity;

    BankDialogDismissListener(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pickerDialog != null) {
            activity.pickerDialog.dismiss();
        }
    }
}
