/*
 * Checks the phone and code inputs before verification. userPhone is stored on the activity first,
 * and an empty phone or code shows a prompt toast. submitVerifyCode is called only when both
 * fields are filled.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

class VerifyClickListener implements View.OnClickListener {
    final AgencyDetailsActivity activity;
    VerifyClickListener(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.userPhone = activity.phoneEdit.getText().toString();
        String code = activity.codeEdit.getText().toString();
        if (activity.userPhone.equals("")) {
            Toast.makeText(activity, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
        } else if (code.equals("")) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitVerifyCode(activity.userPhone, code);
        }
    }
}
