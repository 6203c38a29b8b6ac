/*
 * Passes the text in phoneEdit to sendSmsCode; no check is made here, so an empty entry is passed
 * on unchanged.
 */
package com.peldetra;

import android.view.View;

class InputClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    InputClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        activity.sendSmsCode(phone);
    }
}
