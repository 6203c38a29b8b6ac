/*
 * Starts the activity's takePhoto flow when clicked; no form data is read or sent here.
 */
package com.peldetra;

import android.view.View;

class BankInfoSubmitClickListener implements View.OnClickListener{
    final BankInfoActivity activity;

    BankInfoSubmitClickListener(BankInfoActivity bankinfoactivity) {
        activity = bankinfoactivity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
    }
}
